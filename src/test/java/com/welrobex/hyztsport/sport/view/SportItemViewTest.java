/*
 * Builds SportItemView rows directly from a SportRankingEntity whose rank bean is parsed from
 * JSON, then reports either the medal icon or the rank text, whichever is shown.
 */
package com.welrobex.hyztsport.sport.view;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A ranking row: a medal for the first three, the rank as a number after that, "99+" past 99. */
@RunWith(RobolectricTestRunner.class)
public class SportItemViewTest {

    private SportItemView row(int rank) {
        SportRankingEntity entity = new SportRankingEntity();
        // Only the rank changes between rows. Energy 500, the nickname and gender 2 stay fixed,
        // and gender 2 is shown as 女.
        entity.setEnergyRankRsp(new Gson().fromJson("{\"rank\":" + rank + ",\"energy\":500,\"nickName\":\"阿美\",\"gender\":2}",
                SportRankingEntity.EnergyRankRspBean.class));
        SportItemView view = new SportItemView(RuntimeEnvironment.getApplication());
        view.setData(entity);
        return view;
    }

    private static String rank(SportItemView view) {
        // A visible medal icon takes precedence. Only when the icon is not visible is the rank
        // text read, so a row with a medal never reports its number.
        return view.findViewById(R.id.iv_sport_ranking_item_icon).getVisibility() == View.VISIBLE ? "medal"
                : ((TextView) view.findViewById(R.id.tv_sport_ranking_item_ming_ci)).getText().toString();
    }

    @Test
    public void medalsForTheFirstThreeThenTheNumberCappedAt99() {
        assertEquals("medal", rank(row(1)));
        assertEquals("medal", rank(row(3)));
        assertEquals("4", rank(row(4)));
        // 99 and 100 sit on either side of the cap: 99 is still shown as a number, and 100 is
        // shown as 99+.
        assertEquals("99", rank(row(99)));
        assertEquals("99+", rank(row(100)));
        SportItemView row = row(2);
        // The same row also shows the nickname, the gender text and the energy as plain text.
        assertEquals("阿美", ((TextView) row.findViewById(R.id.tv_sport_item_name)).getText().toString());
        assertEquals("女", ((TextView) row.findViewById(R.id.tv_sport_ranking_gender)).getText().toString());
        assertEquals("500", ((TextView) row.findViewById(R.id.tv_sport_ranking_num)).getText().toString());
    }
}
