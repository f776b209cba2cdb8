/*
 * Backs an editable list of NewNoteContent entries, one row per entry, and writes edits straight
 * into the list it was given. Typed text is saved on every change. A delete tap removes an entry
 * and passes its date on to the next one. Taps on the city or the image start activities for a
 * result through the hosting Noteactivity. The image tap records which row asked, so a later
 * setimgurl call stores the chosen Uri on that entry. setCountCheckBoxListener must be called
 * before any bind, because binding and removal report the list size to it unconditionally.
 */
package com.example.jiekou.Note;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.utils.Oscillator;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.Note.NoteSearch.NoteSearchLocationActivity;
import com.example.jiekou.R;

import java.util.List;

public class NewNoteAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private  List<NewNoteContent> list;
    public interface CountCheckBoxListener {
        void countNumber(final int num);
    }
    private PopupWindow pop ;

    public CountCheckBoxListener mCountCheckBoxListener ;
    private int imgposition;
    /**
     * Keeps the caller's list object itself, so removals and edits made here are visible to the
     * caller, and the caller's changes are visible here.
     */
    public NewNoteAdapter(Context mContext, List<NewNoteContent> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.notedetailrcv,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        // Rows are never recycled, so each EditText keeps only the watcher and position captured
        // for it here and never gathers watchers from earlier positions.
        viewHolder.setIsRecyclable(false);
        viewHolder.deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeData(position);
                Log.i(Oscillator.TAG, "onClick: size"+list.size());
            }
        });
        viewHolder.date.setText(list.get(position).getData());
        if(list.get(position).getContent()!=""){
            viewHolder.listcontent.setText(list.get(position).getContent());
        }
        viewHolder.listcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 500, e.g. "12/500". At 500 or more
                // characters a toast appears on each change, and the text is still stored below.
                viewHolder.contentnum.setText(s.length()+"/500");
                if(s.length()>=500){
                    Toast.makeText(mContext,"已超过最大限制",Toast.LENGTH_SHORT) .show();
                }
                list.get(position).setContent(s.toString());
            }
        });
        mCountCheckBoxListener.countNumber(list.size());

        viewHolder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NoteSearchLocationActivity.class);
                Log.i(Oscillator.TAG, "onClick: position"+position);
                // The row position is sent as a string under "key"; request code 2 keeps this
                // request apart from the image pick, which uses 3.
                intent.putExtra("key",String.valueOf(position));
                ((Noteactivity) mContext).startActivityForResult(intent, 2);
            }
        });
        if(list.get(position).getLocation()!=null){
            viewHolder.city.setText(list.get(position).getLocation().getName());
        }
        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( "android.intent.action.PICK",null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Noteactivity) mContext).startActivityForResult(intent, 3);
                // Recorded after the picker is launched. setimgurl reads this value to choose
                // which entry receives the picked Uri, so a second image tap before the result
                // arrives sends it to the newer row.
                imgposition = position;
            }
        });
        if(list.get(position).getImgurl()!=null) {
            Log.i(Oscillator.TAG, "onBindViewHolder: "+list.get(position).getImgurl());
            viewHolder.img.setImageURI(list.get(position).getImgurl());


        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private Button deletebtn;
        private TextView date;

        private TextView contentnum;

        private EditText listcontent;
        private ImageView img;
        private TextView city;

        public ViewHolder(View itemView) {
            super(itemView);
            deletebtn = (Button)itemView.findViewById(R.id.delete_btn);
            listcontent = (EditText)itemView.findViewById(R.id.content_et);

            contentnum = (TextView)itemView.findViewById(R.id.content_numb);
            date = (TextView)itemView.findViewById(R.id.date_tv);
            img = (ImageView)itemView.findViewById(R.id.addimg_imv);
            city = (TextView)itemView.findViewById(R.id.city_tv);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void refresh(){
        this.notifyDataSetChanged();
    }
    /**
     * Only notifies; the caller must already have inserted the entry at that position in the
     * shared list.
     */
    public void addData(int position){
        this.notifyItemInserted(position);
    }

    public void removeData(int position){
        // The next entry inherits the removed entry's date
        if(list.size()>1){
            if((list.size()-1)>position) {
                String date = list.get(position).getData();
                list.get(position + 1).setData(date);
            }

        }

            list.remove(position);
        mCountCheckBoxListener.countNumber(list.size());
        // The full refresh after the removal notice rebinds every row, so click listeners and
        // watchers pick up their shifted positions; without it they would keep the old ones.
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    public void setCountCheckBoxListener(CountCheckBoxListener countCheckBoxListener) {
        this.mCountCheckBoxListener = countCheckBoxListener;
    }

    public void setimgurl(Uri uri){
        list.get(imgposition).setImgurl(uri);
        this.notifyDataSetChanged();
    }
}
