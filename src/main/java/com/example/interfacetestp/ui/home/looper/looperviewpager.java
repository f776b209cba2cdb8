/*
 * A ViewPager that moves forward one page every delaytime milliseconds while it is attached to a
 * window. A touch down pauses this, and lifting the finger restarts it. A touch counts as a tap
 * when the finger moves at most 5 pixels on each axis and is lifted within 1000 ms. A tap reports
 * the raw current page to the OnPaperItemClickListener. The auto-scroll reposts mTask to this
 * view's message queue, and startLoop and stopLooper keep at most one copy of it pending.
 */
package com.example.interfacetestp.ui.home.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义compos 的声明 注意轮播图的触摸
 */
public class looperviewpager extends ViewPager {
    private static final String TAG = "looperviewpager";
    private long delaytime = 3000;

    public looperviewpager(Context context) {
        this(context, null);
    }

    public looperviewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new OnTouchListener() {
            //移动距离很短且时间较短时视为条目的点击
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A cancel is handled like a lift, so the loop restarts even when a parent takes
                // over the gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下的时候记录横纵坐标，
                        downX = event.getX();
                        downY = event.getY();
                        //按下开始计时
                        downTime = System.currentTimeMillis();
                        //停止轮播
                        stopLooper();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //计算抬起时相对按下位置的移动距离和按下时长
                        float endX = Math.abs(event.getX() - downX);
                        float endY = Math.abs(event.getY() - downY);
                        long endTime = Math.abs(System.currentTimeMillis() - downTime);
                        //判断是否为点击
                        isClick = endX <= 5 && endY <= 5 && endTime < 1000;

                        //判断isClick变量是否为true，且接口不为空 则执行点击
                        if (isClick && mitemClickListener != null) {
                            mitemClickListener.onItemOnClick(looperviewpager.this.getCurrentItem());
                        }

                        //开启轮播
                        startLoop();
                        break;
                }
                // Returning false lets ViewPager still handle the touch, so swiping works
                // alongside the tap detection.
                return false;//传递给父容器 处理给上层容器
            }
        });
    }

    private boolean isClick = false; //默认不是点击事件，
    private float downX;
    private float downY;//手指按下的坐标
    //声明一个条目点击事件
    public interface OnPaperItemClickListener {
        /*
         * @params position:被选中的vp的条目的位置
         * */
        void onItemOnClick(int position);
    }

    private long downTime;
    /*声明接口监听器类型的变量
     * 目的：从外界传递一个接口的监听器实现类*/
    private OnPaperItemClickListener mitemClickListener = null;

    /*
     *提供设置监听器的设置方法
     * */
    public void setPaperItemClickListener(OnPaperItemClickListener listener) {
        this.mitemClickListener = listener;
    }


    /*
     *1、自动滚动
     * 默认播放时间 3000
     * 2、onDetachedFromWindow
     * 3、handler
     */
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            /*轮播播放来进行，每隔3000 滚动一次*/
            int currentItem = getCurrentItem() + 1;
            setCurrentItem(currentItem);

            // The task reposts itself, so it keeps running until stopLooper removes it.
            looperviewpager.this.postDelayed(this, delaytime);//延时再次执行自己
        }
    };

    /**
     * 当前页在被添加到布局窗口时调用
     * 开启轮播
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: ");
        // The loop starts whenever the view is attached, even before an adapter is set.
        startLoop();
    }

    /**
     * 延时启动轮播
     */
    private void startLoop() {
        // Removing any pending copy first means repeated calls never stack extra tasks or speed up
        // the scrolling.
        removeCallbacks(mTask);//移除的自己自己当前的队列中的mTask  没有时不影响的
        postDelayed(mTask, delaytime);
    }

    /**
     * 当前页面从windows移除的时候调用
     * 停止轮播
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
        // Without this, the self-reposting task would keep running after the view leaves the
        // window.
        stopLooper();
    }

    /**
     * 移除handle队列中的任务
     */
    private void stopLooper() {
        removeCallbacks(mTask);//移除消息队列中的当前对象
    }
}
