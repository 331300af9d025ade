/*
 * Lists today's tips from Firestore and keeps them live. onCreateView wires the views, loads a
 * banner ad and registers a snapshot listener on the intraday collection. Each event rebuilds the
 * list from every document, keeps those whose date contains today's date, then orders them and
 * installs a new adapter; if none match, it shows the empty message and moves MainActivity's pager
 * to page 1. onDestroyView removes the listener, and onStop closes a dialog that is still showing.
 */
package com.obnetix.prointradaytips;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TodayFragment extends Fragment {

    FirebaseFirestore firebaseFirestore;
    RelativeLayout todayFragmentBG;
    String TAG = "TodayFragment";
    RecyclerView recyclerView;
    List<PostModel> postModelList;
    PostRecyclerAdapter postRecyclerAdapter;
    TextView textView;
    TextView noTodayTips;
    ProgressDialog progressDialog;
    /**
     * Assigned only when the host activity is a MainActivity; the listener uses it to update the
     * tab label and the pager.
     */
    MainActivity mainActivity;
    AdView adView;
    ListenerRegistration listenerRegistration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_today,container,false);
        firebaseFirestore = FirebaseFirestore.getInstance();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("fetching data please wait ...");
        // Touching outside does not close the dialog; the listener closes it when an event or
        // error arrives.
        progressDialog.setCanceledOnTouchOutside(false);

        if (getActivity() instanceof MainActivity){
            mainActivity = (MainActivity) getActivity();
        }
        adView = v.findViewById(R.id.adView);
        checkTodaySatORSunday();


        noTodayTips = v.findViewById(R.id.noTodayTips);
        textView = v.findViewById(R.id.post);
        todayFragmentBG = v.findViewById(R.id.todayFragBG);



        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),PostActivity.class));
            }
        });

        recyclerView = v.findViewById(R.id.todayRecyclerview);
        // Changes to the adapter's contents do not resize the RecyclerView, which lets it skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Created before fetchTheData registers the listener, so the callback always has a list to
        // clear.
        postModelList = new ArrayList<>();

        showBannerAd();
        fetchTheData();

        return v;
    }

    public void showBannerAd(){
        Utility utility = new Utility(getActivity());
        utility.loadBannerAd(adView);
    }

    /**
     * Only logs the day number, where Calendar counts Sunday as 1 through Saturday as 7.
     */
    void checkTodaySatORSunday(){
        Calendar calendar = Calendar.getInstance();
        Log.d(TAG, "week is : "+ calendar.get(Calendar.DAY_OF_WEEK));

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void fetchTheData(){
        progressDialog.show();
        Log.d(TAG, "fetch called");

        // The listener stays registered after the first result and fires again on each change to
        // the collection until onDestroyView removes it.
        listenerRegistration = firebaseFirestore.collection("intraday")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot documentSnapshots, FirebaseFirestoreException e) {

                        // the listener reports errors with a null snapshot
                        if (documentSnapshots == null) {
                            progressDialog.dismiss();
                            return;
                        }

                        // every event delivers the whole collection again
                        postModelList.clear();

                        for (DocumentSnapshot doc : documentSnapshots.getDocuments()) {

                            PostModel model = doc.toObject(PostModel.class);
                            // A substring test: any stored date containing today's getDateOnly()
                            // value passes, whatever text surrounds it, such as a time.
                            if (model.getDate().contains(new Utility().getDateOnly())){

                                postModelList.add(model);

                                Log.d(TAG, "Date : "+ model.getDate());
                            }
                            Log.d(TAG, "size : "+postModelList.size());
                        }

                        if (postModelList.size() != 0){
                            Log.d(TAG, "size 0");
                            recyclerView.setVisibility(View.VISIBLE);
                            noTodayTips.setVisibility(View.GONE);
                            todayFragmentBG.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            // The reverse has to follow the sort, because it inverts whatever
                            // order sortListItems leaves.
                            new Utility().sortListItems(postModelList);
                            Collections.reverse(postModelList);
                            // Each event builds a new adapter over the same list object, so the
                            // view always shows the rebuilt contents.
                            postRecyclerAdapter = new PostRecyclerAdapter(getActivity(),postModelList);
                            recyclerView.setAdapter(postRecyclerAdapter);
                            // With three matching tips, the tab reads "Today(3)".
                            mainActivity.todayLabel.setText("Today("+postModelList.size()+")");

                        }else {
                            recyclerView.setVisibility(View.GONE);
                            noTodayTips.setVisibility(View.VISIBLE);
                            // With no tips dated today, the pager moves to page 1.
                            mainActivity.changeViewPagerPositionTo(1);
                        }

                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further events, which would otherwise touch views and dialogs belonging to a
        // destroyed view.
        listenerRegistration.remove();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps a showing dialog from outliving the visible fragment.
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
