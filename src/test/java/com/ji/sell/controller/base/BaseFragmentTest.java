/*
 * Checks the order in which the app's base fragments run their setup steps, and when their lazy
 * hooks fire. Steps extends the pull-to-refresh list fragment and records each setup step together
 * with what is ready at that moment. Hooks extends the lazy fragment and records create, resume
 * and pause, plus the note it was restored with. Each test puts a new fragment into a
 * NotLoginActivity through NotLoginNavigator.replaceFragment and compares the recorded list with
 * the expected one.
 */
package com.ji.sell.controller.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.controller.manager.NotLoginNavigator;
import com.ji.sell.stores.OrderStore;
import com.ji.sell.stores.Store;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BaseFragmentTest extends AppTest {

    /** A list screen that notes each setup step and what it finds ready then. */
    public static class Steps extends PullToRefreshParentFragment {
        /**
         * Filled in the order the base class calls the overridden steps; the test compares its
         * toString.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            // The layout is set before initView, the call that starts the recorded steps, so
            // setupView finds mRecyclerView bound.
            setContentView(R.layout.fragment_order_list);
            initView(OrderStore.getInstance());
        }

        @Override
        protected void initDependencies(Store store) {
            // The expected order has the views still unbound at this point.
            steps.add("initDependencies bound=" + (mRecyclerView != null));
            super.initDependencies(store);
        }

        @Override
        protected void setupView() {
            steps.add("setupView bound=" + (mRecyclerView != null) + " store=" + (store != null));
            super.setupView();
        }

        @Override
        protected void setupData() {
            // The store must already hold this fragment as registered when data setup begins.
            steps.add("setupData registered=" + store.isRegistered(this));
            super.setupData();
        }

        @Override
        public void sendRequest() {
            steps.add("sendRequest");
            super.sendRequest();
        }

        /**
         * The body stays empty; the test only looks at whether the store registered the fragment.
         */
        @Subscribe
        public void onStoreChange(OrderStore.OrderChangeEvent event) {
        }

        @Override
        protected void requestParam(int page) {
            // super is not called, so no request is sent; only the page is recorded, 1 for the
            // first load.
            steps.add("requestParam " + page);
        }
    }

    @Test
    public void setupRunsInTheOrderTheScreensRelyOn() {
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        PreferenceHelper.getInstance().putBoolean(app(), app().getString(R.string.guide_is_first), true);
        startApp();
        follow(NotLoginActivity.class);
        Steps screen = new Steps();
        NotLoginNavigator.getInstance().replaceFragment(screen);
        screen(Steps.class);
        // Expected: dependencies before binding, a bound view with a store before data setup,
        // registration before the first request, and that request for page 1.
        assertEquals("[initDependencies bound=false, setupView bound=true store=true, setupData registered=true,"
                + " sendRequest, requestParam 1]", screen.steps.toString());
    }

    /** A lazy screen that notes its lazy hooks and the saved note its content was created with. */
    public static class Hooks extends ParentLazyFragment {
        final List<String> hooks = new ArrayList<>();

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            // Records the saved note, or null when the content is created with no saved state.
            hooks.add("create " + (savedInstanceState == null ? null : savedInstanceState.getString("note")));
            // A bare FrameLayout as content, so this fragment needs no layout resource.
            setContentView(new FrameLayout(getApplicationContext()));
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Put after super, into the same bundle the fragment manager keeps for this fragment.
            outState.putString("note", "kept");
        }

        @Override
        protected void onResumeLazy() {
            hooks.add("resume");
        }

        @Override
        protected void onPauseLazy() {
            hooks.add("pause");
        }
    }

    @Test
    public void lazyHooksFollowThePauseAndResumeOfTheScreen() {
        // setup() creates, starts and resumes the activity before the fragment is added.
        ActivityController<NotLoginActivity> host = Robolectric.buildActivity(NotLoginActivity.class).setup();
        activity = host.get();
        Hooks screen = new Hooks();
        NotLoginNavigator.getInstance().replaceFragment(screen);
        screen(Hooks.class);
        // One pause and resume of the host must reach the fragment as one pause, then one resume,
        // after the resume it got on being shown.
        host.pause().resume();
        assertEquals("[create null, resume, pause, resume]", screen.hooks.toString());
    }

    @Test
    public void aPageShownLaterIsCreatedWithItsSavedState() {
        activity = Robolectric.buildActivity(NotLoginActivity.class).setup().get();
        Hooks first = new Hooks();
        NotLoginNavigator.getInstance().replaceFragment(first);
        screen(Hooks.class);
        // as a pager brings back a page it dropped: with its saved state, offscreen, then shown
        Hooks page = new Hooks();
        // saveFragmentInstanceState runs the first fragment's onSaveInstanceState, so the bundle
        // holds note=kept.
        page.setInitialSavedState(((NotLoginActivity) activity).getSupportFragmentManager().saveFragmentInstanceState(first));
        // While it is not visible to the user, the lazy fragment must not create its content, so
        // no hooks are recorded after 500 ms.
        page.setUserVisibleHint(false);
        NotLoginNavigator.getInstance().replaceFragment(page);
        run(500);
        assertEquals("[]", page.hooks.toString());
        // Becoming visible starts the lazy creation, and it receives the saved state with the
        // note.
        page.setUserVisibleHint(true);
        assertEquals("create kept", page.hooks.get(0));
    }
}
