/*
 * Binds a list of PostModel tips into card rows and lets each row be shared as text. The
 * constructor keeps the caller's list; onBindViewHolder fills a recycled ViewHolder from the entry
 * at its position and switches its layout between buy and sell. A tap on a row's share icon
 * reaches shareStock, which reads that same list at the holder's current position, builds a
 * plain-text summary and opens the system share chooser.
 */
package com.obnetix.prointradaytips;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PostRecyclerAdapter extends RecyclerView.Adapter<PostRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list object itself, not a copy. The empty ArrayList is always replaced in
     * the constructor, so later changes the caller makes show up here once the adapter is
     * notified.
     */
    private List<PostModel> postModelList = new ArrayList<>();
    private String TAG = "PostRecyclerAdapter";

    public PostRecyclerAdapter(Context context, List<PostModel> postModelList) {
        this.context = context;
        this.postModelList = postModelList;
        Log.d(TAG, "called PostRecyclerAdapter " + postModelList.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the card's layout params resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.single_card_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(postModelList.get(position).getName());
        holder.date.setText(postModelList.get(position).getDate());
        // The date view gets the stored string unchanged, while Utility writes its converted form
        // straight into dateEng.
        new Utility().convertDateToEnglish(postModelList.get(position).getDate(),holder.dateEng);

        // Context.getColor(int) exists only from API 23, so on older devices the share icon keeps
        // its own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.shareImageView.setColorFilter(context.getColor(R.color.colorPrimary));
        }
        holder.entry.setText(postModelList.get(position).getEntry());
        holder.stop.setText(postModelList.get(position).getStop());
        holder.target.setText(postModelList.get(position).getTarget());

        // Matching ignores case, so "Buy" and "BUY" both land here. Each branch sets the
        // visibility of every label because holders are reused across rows: a holder last bound to
        // a sell row still has target and stop hidden until this branch shows them again.
        if (postModelList.get(position).getAction().equalsIgnoreCase("buy")){
            holder.action.setText(postModelList.get(position).getAction());
            holder.action.setBackgroundColor(ContextCompat.getColor(context, R.color.green));

            holder.entryLabel.setText("Entry");
            holder.target.setVisibility(View.VISIBLE);
            holder.stop.setVisibility(View.VISIBLE);
            holder.targetLabel.setVisibility(View.VISIBLE);
            holder.stopLabel.setVisibility(View.VISIBLE);
        }else if (postModelList.get(position).getAction().equalsIgnoreCase("sell")){
            holder.action.setText(postModelList.get(position).getAction());
            holder.action.setBackgroundColor(ContextCompat.getColor(context, R.color.red));

            // A sell card shows only the entry price, relabelled, and collapses the target and
            // stop rows with GONE so they take no space.
            holder.entryLabel.setText("sell at");
            holder.target.setVisibility(View.GONE);
            holder.stop.setVisibility(View.GONE);
            holder.targetLabel.setVisibility(View.GONE);
            holder.stopLabel.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        return postModelList.size();
    }

    /**
     * Not static, so it reads the adapter's list and context directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name ;
        TextView entry;
        TextView target ;
        TextView stop ;
        TextView date ;
        TextView dateEng ;
        ImageView shareImageView;
        TextView action;

        TextView entryLabel;
        TextView targetLabel;
        TextView stopLabel;
        public ViewHolder(View itemView) {
            super(itemView);

            name  = itemView.findViewById(R.id.name_single) ;
            entry = itemView.findViewById(R.id.entryValue);
            target = itemView.findViewById(R.id.targetValue);
            stop = itemView.findViewById(R.id.stopValue);
            date = itemView.findViewById(R.id.postedDate);
            dateEng = itemView.findViewById(R.id.postedDateInEng);
            shareImageView = itemView.findViewById(R.id.share_single);
            action = itemView.findViewById(R.id.action);

            entryLabel = itemView.findViewById(R.id.entryLabel);
            targetLabel = itemView.findViewById(R.id.targetLabel);
            stopLabel = itemView.findViewById(R.id.stopLabel);


            // Only the share icon is clickable; taps elsewhere on the card do nothing here.
            shareImageView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            shareStock();
        }

        void shareStock(){

            String message = "";

            // getAdapterPosition gives the row's index at click time rather than at bind time, so
            // the shared text belongs to the tapped card even if rows moved since binding.
            if (postModelList.get(getAdapterPosition()).getAction().equalsIgnoreCase("buy")){


                // One "Label : value" line per field, padded so the colons line up, followed by
                // the date from getDateOnly, a promotional line and the store link.
                message = "Stock  : "+postModelList.get(getAdapterPosition()).getName()
                        +"\n"+"Entry  : "+postModelList.get(getAdapterPosition()).getEntry()
                        +"\n"+"Target : "+postModelList.get(getAdapterPosition()).getTarget()
                        +"\n"+"Stop   : "+postModelList.get(getAdapterPosition()).getStop()
                        +"\n"+"Action : "+postModelList.get(getAdapterPosition()).getAction()
                        +"\n"+"Date   : "+new Utility(context).getDateOnly(postModelList.get(getAdapterPosition()).getDate())
                        + "\n" +"Get daily pro intraday tips" +
                        " \n " +getAppLink();
            }else if (postModelList.get(getAdapterPosition()).getAction().equalsIgnoreCase("sell")){


                    // Sell messages leave out target and stop, matching the sell card layout.
                    message = "Stock  : "+postModelList.get(getAdapterPosition()).getName()
                    +"\n"+"Sell at: "+postModelList.get(getAdapterPosition()).getEntry()
                    +"\n"+"Action : "+postModelList.get(getAdapterPosition()).getAction()
                    +"\n"+"Date   : "+new Utility(context).getDateOnly(postModelList.get(getAdapterPosition()).getDate())
                    + "\n" +"Get daily pro intraday tips" +
                    " \n " +getAppLink();
            }



            // ACTION_SEND with text/plain lets the user pick any app that accepts text through the
            // chooser. EXTRA_SUBJECT is used by apps that have a subject field, such as mail
            // clients.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Pro intraday tips");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(Intent.createChooser(intent,"share 'pro intraday tip' via"));
        }
        /**
         * Builds the store listing address from the running package name, so it follows whichever
         * package the app is installed under.
         */
        private String getAppLink(){
            return "https://play.google.com/store/apps/details?id="+context.getPackageName();
        }
    }
}
