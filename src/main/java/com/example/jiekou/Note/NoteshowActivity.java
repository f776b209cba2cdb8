/*
 * Shows one full note received as a NoteShow under the "note" Intent extra. Header text and counts
 * go into text views, and the head and background images are loaded with Glide through the
 * inherited mContext. The day-by-day content goes into a vertical RecyclerView driven by
 * Notedetial_adapter. All views are looked up once in onCreate and filled from that single object,
 * and the back button finishes the activity.
 */
package com.example.jiekou.Note;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;

public class NoteshowActivity extends BasicActivity {
    private NoteShow noteShow;
    private String TAG;
    private TextView author;
    private TextView title;
    private TextView daymun;
    private TextView likenum;
    private TextView comments;
    private TextView visitornum;
    private ImageView imageView;
    private RecyclerView notercv;
    private ImageView headicom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noteshow_activity);
        author = (TextView)findViewById(R.id.name_tv);
        title = (TextView)findViewById(R.id.title_tv);
        daymun = (TextView)findViewById(R.id.daynum_tv);
        likenum = (TextView)findViewById(R.id.likenum_tv);
        comments = (TextView)findViewById(R.id.reviewnum_tv);
        visitornum = (TextView)findViewById(R.id.visitornum_tv);
        imageView = (ImageView)findViewById(R.id.bg_imv);
        notercv = (RecyclerView)findViewById(R.id.date_rcv);
        headicom = (ImageView)findViewById(R.id.head_img);


        Button backbtn =(Button)findViewById(R.id.back_btn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //得到传递的游记
        noteShow = (NoteShow)getIntent().getSerializableExtra("note");
        title.setText(noteShow.getTitle());
        // Without an author, the name view keeps whatever text the layout gives it.
        if(noteShow.getAuthor() != null){
            Log.i(TAG, "onCreate:nei "+noteShow.getAuthor());
            author.setText(noteShow.getAuthor());
        }
        Log.i(TAG, "onCreate: head"+noteShow.getHead());
        // asBitmap loads the head picture as a still bitmap.
        Glide.with(mContext)
                .asBitmap()
                .load(noteShow.getHead())
                .into(headicom);
        Glide.with(mContext)
                .load(noteShow.getBgpath())
                .into(imageView);

        // These counts are strings in NoteShow and are shown as they arrive; connmentnum fills the
        // review count view.
        daymun.setText(noteShow.getDaynum());
        likenum.setText(noteShow.getLikenum());
        visitornum.setText(noteShow.getVisitornum());
        comments.setText(noteShow.getConnmentnum());
        // The adapter reads the NoteShow's own day list, so the days appear in list order,
        // numbered from 1.
        Notedetial_adapter notedetial_adapter = new Notedetial_adapter(noteShow.getNoteDetialArrayList(),mContext);
        notercv.setAdapter(notedetial_adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParent(),LinearLayoutManager.VERTICAL,false);
        notercv.setLayoutManager(linearLayoutManager);


    }
}
