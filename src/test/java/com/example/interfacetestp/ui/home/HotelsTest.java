/*
 * Tests the hotel path for 福州 from home: the hotel button (tapped until the list has loaded) opens
 * the hotel list, a row opens the hotel detail with its room types, facilities and policies, and
 * each room type opens its rate plans. One test follows the full path; the other checks the retry
 * case before loading.
 */
package com.example.interfacetestp.ui.home;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.interfacetestp.R;
import com.example.jiekou.Attractions.Related.Hotel.HoteldetailActivity;
import com.example.jiekou.Attractions.Related.Hotel.RoomtypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hotels: home hotel button -> hotel list -> hotel detail -> room type with its rate plans. */
@RunWith(RobolectricTestRunner.class)
public class HotelsTest {

    @Test
    public void hotelButtonListsTheCityHotelsAndATapShowsTheHotelAndItsRoomType() throws Exception {
        MainActivity main = AppTestSupport.home();
        tapUntilOpened(main, main.findViewById(R.id.hotel_btn));
        HotelActivity hotels = AppTestSupport.open(main, HotelActivity.class);
        RecyclerView list = hotels.findViewById(R.id.hotel_rcv);
        // Three hotels are listed for 福州.
        assertEquals(3, count(list));

        // Row 1 is the hotel checked below.
        clickRow(list, 1);
        HoteldetailActivity detail = AppTestSupport.open(hotels, HoteldetailActivity.class);
        assertEquals("福州三坊七巷智选假日酒店", text(detail, R.id.title_tv));
        assertTrue(text(detail, R.id.address_tv).contains("杨桥东路9号"));
        assertEquals("福州", text(detail, R.id.city_tv));
        assertEquals("4.6", text(detail, R.id.score_tv));
        assertEquals("很好", text(detail, R.id.scoresn_tv));
        RecyclerView types = detail.findViewById(R.id.hoteltype_rcv);
        assertEquals(2, count(types));
        assertEquals(4, count(detail.findViewById(R.id.facilities_rcv)));
        assertEquals(4, count(detail.findViewById(R.id.policy_rcv)));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("不接受18岁以下客人单独入住"));

        // Each room type carries its own rate plans: 高级大床房 368, 高级双床房 388 a night.
        int[] standard = new int[2];
        // t = 0 is the 大床 room type, t = 1 the 双床 one.
        for (int t = 0; t < 2; t++) {
            clickRow(types, t);
            RoomtypeActivity room = AppTestSupport.open(detail, RoomtypeActivity.class);
            assertEquals(t == 0 ? "25㎡ | 1.8米大床 | 有窗" : "25㎡ | 1.2米双床 | 有窗", text(room, R.id.roomdetail_tv));
            assertEquals("免费WiFi、24小时前台、行李寄存、自助洗衣", text(room, R.id.amenities_tv));
            RecyclerView plans = room.findViewById(R.id.roomtype_rcv);
            // Three rate plans: 标准价, 含双早 and 限时特惠.
            assertEquals(3, count(plans));
            // Laid out so that getChildAt returns bound rows.
            layout(plans);
            View plan0 = plans.getChildAt(0), plan2 = plans.getChildAt(2);
            assertEquals("标准价（不含早）", text(plan0, R.id.pricetype_tv));
            assertTrue(text(plan0, R.id.repay_tv).contains("可免费取消"));
            // 含双早 has no prepayment rules: it shows none, not the plan above's.
            assertEquals("", text(plans.getChildAt(1), R.id.repay_tv));
            assertEquals("限时特惠（不可取消）", text(plan2, R.id.pricetype_tv));
            assertTrue(text(plan2, R.id.repay_tv).contains("不可取消或修改"));
            // One night: the room type row's average price is the standard plan's total.
            standard[t] = Integer.parseInt(text(plan0, R.id.price_tv));
            assertEquals(text(types.findViewHolderForAdapterPosition(t).itemView, R.id.price_tv), String.valueOf(standard[t]));
        }
        // The two room types really differ in price, not only in their text.
        assertTrue(standard[0] < standard[1]);
    }

    /** Before the hotel list has come in, the button only asks to try again. */
    @Test
    public void hotelButtonAsksToRetryBeforeTheHotelsHaveLoaded() throws Exception {
        assertRetryBeforeLoaded(R.id.hotel_btn);
    }
}
