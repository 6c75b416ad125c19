/*
 * Checks the rows of the seller's own blackboard posts. Each row shows its views and comment
 * count. A latest-comment line appears only when the post has comments. Another seller's post is
 * not listed.
 */
package com.ji.sell.ui.fragment.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

public class MyDynamicFragmentTest extends DynamicScreens {

    @Test
    public void myPostsShowViewsCommentsAndLastCommentTime() throws Exception {
        RecyclerView list = openMyPosts();
        String lost = texts(rowWith(list, "寻找走失的小白狗"));
        assertTrue(lost, lost.contains("36次\n评论2条\n最新评论："));
        String furniture = texts(rowWith(list, "闲置家具回收"));
        assertTrue(furniture, furniture.contains("20次\n评论0条"));
        // A post with 0 comments has no latest-comment line.
        assertFalse(furniture, furniture.contains("最新评论"));
        // a post of another seller is not in the list
        assertFalse(texts(list).contains("小区便民维修"));
    }
}
