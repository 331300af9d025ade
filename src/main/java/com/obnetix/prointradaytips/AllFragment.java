/*
 * Shows every tip in the Firestore "intraday" collection as a list, with a banner ad below it.
 * onCreateView builds a progress dialog, then fetchTheData attaches a snapshot listener. Its
 * callback appends newly added documents to postModelList, sorts and reverses the list, rebinds
 * the RecyclerView and writes the count into MainActivity's All tab label. The listener stays live
 * until onDestroyView removes it, so documents added to the collection later are appended as well.
 * The dialog is dismissed after each callback or when the fragment stops.
 */
package com.obnetix.prointradaytips;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllFragment extends Fragment {
    String TAG = "AllFragment";
    RecyclerView recyclerView;
    PostRecyclerAdapter postRecyclerAdapter;
    List<PostModel> postModelList;
    ProgressDialog progressDialog;
    FirebaseFirestore firebaseFirestore;
    MainActivity mainActivity;
    AdView adView;
    ListenerRegistration listenerRegistration;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("fetching data please wait ...");
        progressDialog.setCanceledOnTouchOutside(false);
        firebaseFirestore = FirebaseFirestore.getInstance();

        fetchTheData();

        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        getActivity().setProgressBarIndeterminateVisibility(true);

        adView = view.findViewById(R.id.adView);

        recyclerView = view.findViewById(R.id.allRecyclesView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        postModelList = new ArrayList<>();

        showBannerAd();

        return view;
    }

    public void showBannerAd() {
        Utility utility = new Utility(getActivity());
        utility.loadBannerAd(adView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the snapshot listener so no callback runs against this fragment's views after
        // they are destroyed. A fresh listener is registered the next time onCreateView runs.
        listenerRegistration.remove();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog if the listener has not answered yet, so the dialog does not
        // outlive the visible fragment.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private void fetchTheData() {
        progressDialog.show();

        CollectionReference collectionReference = firebaseFirestore.collection("intraday");
        listenerRegistration = collectionReference.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException e) {
                // the listener reports errors with a null snapshot
                if (querySnapshot == null) {
                    progressDialog.dismiss();
                    return;
                }
                Log.d(TAG, "success : " + querySnapshot.getDocumentChanges().size());
                // Only ADDED changes are applied; modified or removed documents leave the list as
                // it is. The first snapshot reports every existing document as ADDED and later
                // snapshots report only new ones, so the list accumulates over the listener's
                // life.
                for (DocumentChange doc : querySnapshot.getDocumentChanges()) {
                    if (doc.getType() == DocumentChange.Type.ADDED) {
                        PostModel postModel = doc.getDocument().toObject(PostModel.class);
                        postModelList.add(postModel);
                        Log.d(TAG, postModel.getName());
                    }
                }

                // While there are no documents, no adapter is set and the label keeps its previous
                // text.
                if(postModelList.size() != 0){
                    Log.d(TAG,"size 0");
                    Utility utility = new Utility();
                    utility.sortListItems(postModelList);
                    // newest entries first
                    Collections.reverse(postModelList);
                    // A new adapter over the whole list is built on each callback. For example, 10
                    // tips followed by 1 added gives an adapter of 11 items and the label All(11).
                    postRecyclerAdapter = new PostRecyclerAdapter(getActivity(), postModelList);
                    recyclerView.setAdapter(postRecyclerAdapter);
                    mainActivity.allLabel.setText("All("+postModelList.size()+")");
                }
                progressDialog.dismiss();
            }
        });
    }
}
