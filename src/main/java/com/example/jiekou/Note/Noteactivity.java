/*
 * Builds the note-editing screen around one list of NewNoteContent days that this activity and
 * NewNoteAdapter both hold. It starts with one day, appends a day on each tap of the add button
 * and shows the day count the adapter reports. Results from the place picker and the photo picker
 * arrive in onActivityResult, which writes them into the shared list or hands them to the adapter.
 */
package com.example.jiekou.Note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiekou.BasicActivity;
import com.example.jiekou.Note.NoteSearch.NoteSearchSpot;
import com.example.jiekou.R;

import java.util.ArrayList;

/**
 * 写游记：每一天一行（文字、删除、地点、图片），由 NewNoteAdapter 展示。
 * 地点由 NoteSearchLocationActivity 以请求码/结果码 2 带回 "key"（行号）和 "spot"；图片由系统相册以请求码 3 带回。
 */
public class Noteactivity extends BasicActivity {
    private ArrayList<NewNoteContent> list;
    private NewNoteAdapter newNoteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noteactivity);
        Button back = findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView daynum = findViewById(R.id.daynum_tv);
        list = new ArrayList<>();
        list.add(new NewNoteContent("第1天"));
        RecyclerView notercv = findViewById(R.id.note_rcv);
        notercv.setLayoutManager(new LinearLayoutManager(Noteactivity.this, RecyclerView.VERTICAL, false));
        //适配器里的点击要用 Noteactivity 发起 startActivityForResult，所以传 this
        newNoteAdapter = new NewNoteAdapter(Noteactivity.this, list);
        //绑定前必须先设置
        newNoteAdapter.setCountCheckBoxListener(new NewNoteAdapter.CountCheckBoxListener() {
            @Override
            public void countNumber(int num) {
                daynum.setText("共" + num + "天");
            }
        });
        notercv.setAdapter(newNoteAdapter);
        Button add = findViewById(R.id.add_btn);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label uses the size before adding plus one, so with two days the new row
                // reads 第3天 at index 2, which is then passed to addData.
                list.add(new NewNoteContent("第" + (list.size() + 1) + "天"));
                newNoteAdapter.addData(list.size() - 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no Intent; leaving here avoids reading extras from null.
        if (data == null) {
            return;
        }
        if (requestCode == 2 && resultCode == 2) {
            // key arrives as a string and is parsed into the row index; the chosen spot is written
            // straight into that row before the adapter redraws.
            int key = Integer.parseInt(data.getStringExtra("key"));
            list.get(key).setLocation((NoteSearchSpot) data.getSerializableExtra("spot"));
            newNoteAdapter.refresh();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Only the Uri is passed; which row receives it is decided inside the adapter.
            newNoteAdapter.setimgurl(data.getData());
        }
    }
}
