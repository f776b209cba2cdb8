/*
 * Shows one news item passed in through the launching Intent under "news": title, author and date
 * go into text views, and the image path is loaded with Glide. The body text is reduced from
 * markup to plain text before it is shown. The back button simply finishes the activity.
 */
package com.example.jiekou.News;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jiekou.BasicActivity;
import com.example.jiekou.R;

public class NewsActivity extends BasicActivity {
    private String TAG;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsactivity);
        Button btn = (Button)findViewById(R.id.back_btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        NewsDetial news = (NewsDetial) getIntent().getSerializableExtra("news");
        Log.i(TAG, "onCreate: news"+news);


        TextView title = (TextView)findViewById(R.id.title_tv);
        TextView from = (TextView)findViewById(R.id.from_tv);
        TextView time = (TextView)findViewById(R.id.time_tv);

        ImageView img = (ImageView)findViewById(R.id.news_img);
        TextView content = (TextView)findViewById(R.id.news_tv);

        title.setText(news.getTitle());
        from.setText(news.getAuthor());
        time.setText(news.getDate());
        Glide.with(this).load(news.getImgpath()).into(img);

        String str = news.getContent();
        // Entities are replaced before the split below, because "&nbsp;" contains s, p and b, and
        // the filter would otherwise drop the fragment holding it.
        str = str.replaceAll("&nbsp;","\n");
        str = str.replaceAll("&quot;","\"");
        Log.i(TAG, "onCreate: str"+str);
        // Strip tag fragments: keep only pieces between '>' and '<' that contain none of a, s, p, b
        String[]test = str.split(">");
        // Starts with two spaces so the shown text opens with an indent. Example: "<p>Hi</p>"
        // splits on '>' into "<p" and "Hi</p", then on '<' into "", "p", "Hi" and "/p"; "p" and
        // "/p" are skipped, giving "  Hi".
        String s = "  ";
        for(int i = 0;i<test.length;i++){
            String[]temp = test[i].split("<");
            for (int j = 0;j<temp.length;j++){
                Log.i(TAG, "onCreate: temp"+temp[j]);
                if(temp[j].contains("a")) continue;
                else if(temp[j].contains("s")) continue;
                else if(temp[j].contains("p")) continue;
                else if(temp[j].contains("b")) continue;
                else{
                    Log.i(TAG, "onCreate: tempsize"+temp[j].length());
                    s=s+temp[j];
                }
            }
        }
        content.setText(s);
    }
}
