/*
 * Checks the board feed and deleting from it. openFeed logs in, opens the board tab and waits for
 * the pinned notice. The feed shows the pinned notice first with its label, shows own notices with
 * the shop and area, and leaves out another area's notice. A long press offers to delete only the
 * seller's own notices.
 */
package com.ji.sell.ui.fragment.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.dialog.DeleteNoticeDialog;

import org.junit.Test;

public class MyCommunityFragmentTest extends AppTest {

    private RecyclerView openFeed() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_board));
        RecyclerView list = screen(MyCommunityFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the area's notices", () -> texts(list).contains("本周六店休通知"));
        return list;
    }

    @Test
    public void feedShowsTheAreasNoticesWithTheTopOneFirst() throws Exception {
        RecyclerView list = openFeed();
        String top = texts(rowWith(list, "本周六店休通知"));
        // The pinned row starts with its label line, ahead of the title and shop.
        assertTrue(top, top.startsWith("置顶\n本周六店休通知\n张记便民店\n"));
        String own = texts(rowWith(list, "新到一批二手图书"));
        assertTrue(own, own.startsWith("新到一批二手图书\n张记便民店@东城区\n"));
        assertTrue(texts(rowWith(list, "长期收购旧家电")).contains("周家杂货@东城区"));
        // the other area's notice is not in this feed
        assertFalse(texts(list).contains("书屋开业啦"));
    }

    @Test
    public void longPressDeletesOnlyOwnNotices() throws Exception {
        RecyclerView list = openFeed();
        rowWith(list, "长期收购旧家电").performLongClick();
        run(100);
        // A long press on another shop's notice shows no delete dialog.
        assertNull(shown(DeleteNoticeDialog.class));
        rowWith(list, "新到一批二手图书").performLongClick();
        run(100);
        DeleteNoticeDialog ask = shown(DeleteNoticeDialog.class);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定删除该公告吗？"));
        click(ask.findViewById(R.id.btn_sure));
        waitFor("the feed without it", () -> !texts(list).contains("新到一批二手图书") && texts(list).contains("长期收购旧家电"));
        // The deleted notice is also gone from the backend.
        assertNull(backend.find("notices", 6002));
    }
}
