package com.ji.sell.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.fragment.home.HomeFragment;

/** The way to the seller's blackboard posts, shared by the blackboard tests. */
abstract class DynamicScreens extends AppTest {

    /** Starts the app as the seller, taps the blackboard line of the home header, waits for the posts. */
    RecyclerView openMyPosts() throws Exception {
        startLoggedIn(SELLER_PHONE);
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the blackboard line", () -> texts(home).contains("寻找走失的小白狗"));
        View line = rowWith(home, "寻找走失的小白狗").findViewById(R.id.tv_black_board_name);
        while (line.getId() != R.id.ll_parent) {
            line = (View) line.getParent();
        }
        click(line);
        RecyclerView list = screen(MyDynamicFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the seller's posts", () -> texts(list).contains("闲置家具回收"));
        return list;
    }

    /** Opens the seller's post that shows the title and waits for its comments. */
    RecyclerView openPost(String title) throws Exception {
        click(rowWith(openMyPosts(), title).findViewById(R.id.ll_parent));
        RecyclerView list = screen(BlackBoardDetailFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the comments", () -> texts(list).contains("互动"));
        return list;
    }
}
