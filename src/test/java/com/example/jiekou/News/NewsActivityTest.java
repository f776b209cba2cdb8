/*
 * Opens the first news row on home and checks the article screen: title, source, date, a picture
 * that loads later, and a body whose tags and entities have become plain text.
 */
package com.example.jiekou.News;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News: a news row on home opens the article: title, source, date, picture and its text without tags. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void homeNewsShowsArticleWithoutTags() throws Exception {
        MainActivity home = AppTestSupport.home();
        clickRow(home.findViewById(R.id.news_rcv), 0); // news-01: <p>, &nbsp;, <img>, <strong>, &quot;
        NewsActivity news = open(home, NewsActivity.class);

        assertEquals("福州发布红色旅游精品线路", text(news, R.id.title_tv));
        assertEquals("福州文旅", text(news, R.id.from_tv));
        assertEquals("2023-06-28", text(news, R.id.time_tv));
        ImageView picture = news.findViewById(R.id.news_img);
        // The picture loads after the screen opens, so the test waits for it.
        waitUntil("picture", () -> picture.getDrawable() != null);
        // The expected body keeps its leading spaces and blank lines and shows straight quotes. No
        // tag text or entity text may remain.
        assertEquals("  \n\n福州市近日发布多条红色旅游精品线路，串联林则徐纪念馆、林觉民故居、福州革命烈士陵园等点位。"
                + "线路推荐：\"榕城红色记忆\"三日游、闽都名人故居之旅。", text(news, R.id.news_tv));
    }
}
