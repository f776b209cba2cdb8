/*
 * Builds an endlessly looping image carousel with a title line and a row of indicator dots. The
 * pager's page count is Integer.MAX_VALUE, and page numbers are reduced to data positions with
 * modulo getDataSize(). The caller must call setData with an InnerAdapter subclass and a title
 * callback. After that, page changes update the title and rebuild the dots, and taps are reported
 * through setOnclickListener with the reduced position.
 */
package com.example.interfacetestp.ui.home.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.interfacetestp.R;

/*
* 轮播的核心
* 点和文字的容器
* 适配器 innerAdapter
* viewpager轮播适配器
* */
public class looper_pager extends LinearLayout {
    private looperviewpager mviewPager;
    private LinearLayout mpoints;
    private TextView mtitle;
    private BindTitleListener mTitleSetListener = null;
    //内部适配器
    private InnerAdapter mInnerAdapter = null;
    //接口
    private looper_pager.onIntemClickListener mOnclickListener = null;

    public looper_pager(Context context) {
        this(context, null);
    }

    public looper_pager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public looper_pager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout has to be inflated into this view before init runs, since initView looks up
        // the pager, dot row and title inside it.
        LayoutInflater.from(context).inflate(R.layout.looper_pager_layout, this, true);
        init();
    }

    //初始化
    private void init() {
        //这里要先加载布局，
        //然后在和控件建立联系
        initView();
        initEvernt();

    }

    //初始化事件
    private void initEvernt() {
        mviewPager.setPaperItemClickListener(new looperviewpager.OnPaperItemClickListener() {
            @Override
            public void onItemOnClick(int position) {
                // Before setData runs, no adapter is set, so taps are dropped.
                if (mOnclickListener != null && mInnerAdapter != null) {
                    // The raw page number is in the huge virtual range. For example, page
                    // 1073741822 with 4 items becomes position 2.
                    position = position % mInnerAdapter.getDataSize();
                    mOnclickListener.onIntemClick(position);
                }
            }
        });

        mviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //文字的绑定于点的drawable修改绑定
                if (mInnerAdapter != null) {
                    // The title callback and the dot check both use this reduced index, so they
                    // always agree on the same item.
                    position = position % mInnerAdapter.getDataSize();
                    if (mTitleSetListener != null) {
                        mtitle.setText(mTitleSetListener.getTitle(position));
                    }
                    //绑定点的drawable
                    updateIndicator();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*
     * 提供数据源的方法
     */
    public void setData(InnerAdapter innerAdapter, BindTitleListener bindTitle) {
        // getDataSize() must be above zero here, because it is used as a modulo divisor right
        // below.
        this.mTitleSetListener = bindTitle;
        mviewPager.setAdapter(innerAdapter);
        // Starting in the middle lets the user swipe left as well as right for a long way; the
        // start is moved back to a multiple of the data size so it opens on the first item.
        mviewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % innerAdapter.getDataSize());
        // The adapter field is stored only after the jump, so the page-change listener skips that
        // first selection. The title and dots are then set directly below instead.
        this.mInnerAdapter = innerAdapter;
        //绑定当前条目的标题
        if (mTitleSetListener != null) {
            mtitle.setText(mTitleSetListener.getTitle(
                    mviewPager.getCurrentItem() % mInnerAdapter.getDataSize()
            ));
        }
        updateIndicator();
    }

    //用于给viewpager的条目设置点击事件
    public void setOnclickListener(looper_pager.onIntemClickListener listener) {
        this.mOnclickListener = listener;
    }

    /*
     * 绑定控件
     */
    private void initView() {
        mviewPager = findViewById(R.id.looper_vp);
        mpoints = findViewById(R.id.looper_points);
        mtitle = findViewById(R.id.looper_title);
    }


    /*
     * 更新指示器状态 点的状态修改
     */
    private void updateIndicator() {
        // Dots are drawn only when both the adapter and the title callback are set. Without a
        // title callback the dot row stays empty.
        if (mInnerAdapter == null || mTitleSetListener == null) {
            //如果数据源为空
            return;
        } else {
            int size = mInnerAdapter.getDataSize();
            // The whole dot row is rebuilt on every page selection, so its child count always
            // matches the current data size.
            mpoints.removeAllViews();
            for (int i = 0; i < size; i++) {
                View view = new View(getContext());

                // The dot whose index equals the current page modulo the size gets the selected
                // drawable. Every other dot gets the unselected one.
                if (mviewPager.getCurrentItem() % mInnerAdapter.getDataSize() == i) {
                    //设置当前点被选中
                    view.setBackground(getResources().getDrawable(R.drawable.shape_circle_read));
                } else {
                    //否则不被选中
                    view.setBackground(getResources().getDrawable(R.drawable.shape_circle_white));
                }
                /*设置LayoutParams*/
                //将dp转换成像素值
                LayoutParams ll = new LayoutParams(SizeUtils.dip2px(getContext(), 10),
                        SizeUtils.dip2px(getContext(), 10));
                // Each dot is 10dp square with 5dp on either side, so dots sit 10dp apart.
                ll.setMargins(SizeUtils.dip2px(getContext(), 5), 0, SizeUtils.dip2px(getContext(), 5), 0);
                view.setLayoutParams(ll);
                mpoints.addView(view);

            }
        }
    }


    /*  定义两个接口
     *1、定义更新标题接口
     */
    public interface BindTitleListener {
        String getTitle(int position);

    }

    /*2、定义监听条目点击接口*/
    public interface onIntemClickListener {
        void onIntemClick(int position);
    }

    /*
     * 一般Adapter的认识
     * 适配器声明
     * 1. 定义抽象类Adapter实现Adapter，重写里面的方法
     * 2. 再定义两个抽象方法 getDataSize() 和 View setSubView(ViewGroup，int)
     * */
    public static abstract class InnerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // This near-endless count is what lets setData start in the middle and lets the
            // auto-scroll keep moving forward.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a plain reference
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page views are added and removed directly in the container, so every page that
            // instantiateItem adds is removed again here.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //实际添加适配器的中View
            View subView = setSubView(container, position % getDataSize());
            //容器中装的数据
            container.addView(subView);
            return subView;
        }

        protected abstract int getDataSize();

        //获取数据源大小   在这个数据好量不确定 所以用抽象类

        protected abstract View setSubView(ViewGroup container, int position);
        //设置适配器的设置界面 抽象的
    }


}
