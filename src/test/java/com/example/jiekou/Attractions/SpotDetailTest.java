package com.example.jiekou.Attractions;

import static com.example.interfacetestp.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.example.interfacetestp.AppTestSupport;
import com.example.interfacetestp.MainActivity;
import com.example.jiekou.Attractions.Related.AttractionrelatedActivity;
import com.example.jiekou.Attractions.Related.Hotel.HoteldetailActivity;
import com.example.jiekou.Attractions.Related.Hotel.RoomtypeActivity;
import com.example.jiekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spot detail: a spot tap opens its detail; its six buttons list what lies around the spot. */
@RunWith(RobolectricTestRunner.class)
public class SpotDetailTest {

    @Test
    public void hotSpotTapShowsItsFactsRoutesAndNotes() throws Exception {
        AttractionsActivity spot = openFirstHotSpot();
        assertEquals("三坊七巷", text(spot, R.id.name_tv));
        assertEquals("全天开放", text(spot, R.id.opentime_tv));
        assertEquals("免费", text(spot, R.id.price_tv));
        String content = text(spot, R.id.content_tv);
        assertFalse(content, content.isEmpty() || content.contains("<") || content.contains(">"));
        assertEquals(3, count(spot.findViewById(R.id.route_rcv)));
        assertEquals(1, count(spot.findViewById(R.id.note_rcv)));
        assertEquals("三坊七巷两日慢游", text(rowAt(spot.findViewById(R.id.note_rcv), 0), R.id.title_tv));
    }

    /** Restaurant, shop, toilet and police list the places around the spot; their rows are not entered yet. */
    @Test
    public void placeButtonsListPlacesAroundTheSpotAndTheirRowsToastNotEntered() throws Exception {
        AttractionsActivity spot = openFirstHotSpot();
        int[] buttons = {R.id.restaurant_btn, R.id.shop_btn, R.id.toilet_btn, R.id.police_btn};
        // 福州 and 厦门 places lie within the 500 km the screen asks for: 餐饮 10+10, 购物 12+12, 卫生间 8+8, 派出所 5+5.
        int[] counts = {20, 24, 16, 10};
        for (int i = 0; i < buttons.length; i++) {
            spot.findViewById(buttons[i]).performClick();
            AttractionrelatedActivity places = AppTestSupport.open(spot, AttractionrelatedActivity.class);
            RecyclerView list = places.findViewById(R.id.attractionrelated_rcv);
            assertEquals(counts[i], count(list));
            assertTrue(text(rowAt(list, 0), R.id.distance_tv).endsWith("m"));
            ShadowToast.reset();
            clickRow(list, 0);
            assertEquals("暂未录入", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void hotelButtonListsHotelsAroundTheSpotAndARowOpensThatHotel() throws Exception {
        AttractionsActivity spot = openFirstHotSpot();
        spot.findViewById(R.id.hotel_btn).performClick();
        AttractionrelatedActivity hotels = AppTestSupport.open(spot, AttractionrelatedActivity.class);
        RecyclerView list = hotels.findViewById(R.id.attractionrelated_rcv);
        assertEquals(9, count(list));
        // Nearest to 三坊七巷 (119.297 26.084) is 福州三坊七巷智选假日酒店.
        assertEquals("福州三坊七巷智选假日酒店", text(rowAt(list, 0), R.id.name_tv));
        clickRow(list, 0);
        HoteldetailActivity detail = AppTestSupport.open(hotels, HoteldetailActivity.class);
        assertEquals("福州三坊七巷智选假日酒店", text(detail, R.id.title_tv));
        RecyclerView types = detail.findViewById(R.id.hoteltype_rcv);
        assertEquals(2, count(types));
        // 含双早 has no prepayment rules: it shows none, not the plan above's.
        clickRow(types, 0);
        RecyclerView plans = AppTestSupport.open(detail, RoomtypeActivity.class).findViewById(R.id.roomtype_rcv);
        assertEquals("", text(rowAt(plans, 1), R.id.repay_tv));
    }

    /** Nearby spots, then one of them without notes: its detail says 暂无数据. */
    @Test
    public void spotButtonListsNearbySpotsAndARowOpensThatSpotWithoutNotes() throws Exception {
        AttractionsActivity spot = openFirstHotSpot();
        AttractionrelatedActivity nearby = null;
        // A second tap lists the same spots again, not twice over.
        for (int tap = 0; tap < 2; tap++) {
            spot.findViewById(R.id.spot_btn).performClick();
            nearby = AppTestSupport.open(spot, AttractionrelatedActivity.class);
            // Every spot but 三坊七巷 itself, nearest first: 16 in 福州 less one, 11 in 厦门.
            assertEquals(26, count(nearby.findViewById(R.id.attractionrelated_rcv)));
        }
        RecyclerView list = nearby.findViewById(R.id.attractionrelated_rcv);
        assertEquals("严复故居", text(rowAt(list, 0), R.id.name_tv));
        assertEquals("环岛路", text(rowAt(list, 17), R.id.name_tv));

        clickRow(list, 17);
        AttractionsActivity other = AppTestSupport.open(nearby, AttractionsActivity.class);
        assertEquals("环岛路", text(other, R.id.name_tv));
        assertEquals(2, count(other.findViewById(R.id.route_rcv)));
        assertEquals(0, count(other.findViewById(R.id.note_rcv)));
        assertEquals("暂无数据", text(other, R.id.note_tv));
    }

    /** With the server unreachable, the restaurant, hotel and spot buttons close their loading dialog and ask to retry. */
    @Test
    public void placeButtonsAskToRetryWhenTheirRequestFails() throws Exception {
        AttractionsActivity spot = openFirstHotSpot();
        offline(() -> {
            for (int button : new int[]{R.id.restaurant_btn, R.id.hotel_btn, R.id.spot_btn}) {
                ShadowToast.reset();
                spot.findViewById(button).performClick();
                AppTestSupport.waitUntil("retry", () -> "请重试".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        });
    }

    private static AttractionsActivity openFirstHotSpot() throws Exception {
        MainActivity main = AppTestSupport.home();
        clickRow(main.findViewById(R.id.hot_rcv), 0);
        return AppTestSupport.open(main, AttractionsActivity.class);
    }
}
