/*
 * Form for publishing one tip to the Firestore "intraday" collection that AllFragment listens to.
 * initialize binds six text fields, fills the date from Utility.getDateTime and fills the rest
 * with sample values. The submit button runs validate, which copies every field into the string
 * members and calls postData only when none of them is empty. postData builds a PostModel from
 * those strings and adds it as a new document, showing a toast on success and logging on failure.
 */
package com.obnetix.prointradaytips;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class PostActivity extends AppCompatActivity {


    EditText nameEdit,entryEdit,targetEdit,stopEdit,dateEdit,actionEdit;
    String name, entry,target,stop,date,action;
    Button submit;
    ProgressBar progressBar;
    FirebaseFirestore firebaseFirestore;
    String TAG = "PostActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        initialize();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
    }

    private void initialize() {
        nameEdit = findViewById(R.id.stocname);
        entryEdit = findViewById(R.id.entry);
        targetEdit = findViewById(R.id.target);
        stopEdit = findViewById(R.id.stop);
        dateEdit = findViewById(R.id.date);
        actionEdit = findViewById(R.id.action);
        dateEdit.setText(new Utility().getDateTime());
        submit = findViewById(R.id.submit);
        progressBar = new ProgressBar(this);
        firebaseFirestore = FirebaseFirestore.getInstance();
        // These sample values are posted exactly as they stand unless the user edits them.
        nameEdit.setText("JET AIRWAYS");
        entryEdit.setText("782");
        targetEdit.setText("790");
        stopEdit.setText("775");
        actionEdit.setText("BUY");
    }

    private void validate() {
        name = nameEdit.getText().toString();
        entry = entryEdit.getText().toString();
        target = targetEdit.getText().toString();
        stop = stopEdit.getText().toString();
        date = dateEdit.getText().toString();
        action = actionEdit.getText().toString();

        // Text is not trimmed, so a field holding only spaces passes the check. All six fields are
        // required; for example, clearing action alone blocks the post and shows the toast.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(entry) || TextUtils.isEmpty(target) || TextUtils.isEmpty(stop) || TextUtils.isEmpty(date) || TextUtils.isEmpty(action)){
            Toast.makeText(this,"enter values",Toast.LENGTH_SHORT).show();
        }else{
            postData();
        }
    }

    /**
     * Reads the members set by validate, so it must run after validate has filled them.
     */
    private void postData() {
        PostModel postModel = new PostModel();
        postModel.setName(name);
        postModel.setEntry(entry);
        postModel.setTarget(target);
        postModel.setStop(stop);
        postModel.setDate(date);
        postModel.setAction(action);
        // add creates a document with a generated id, so posting the same values twice stores two
        // separate tips.
        firebaseFirestore.collection("intraday").add(postModel)
                .addOnSuccessListener(this, new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG,"posted");
                        Log.d(TAG,"posted "+documentReference.getId());
                        Log.d(TAG,"posted "+documentReference.getPath());
                        Toast.makeText(PostActivity.this,"Posted",Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d(TAG,"not posted " + e.getMessage());
                    }
                });
    }
}
