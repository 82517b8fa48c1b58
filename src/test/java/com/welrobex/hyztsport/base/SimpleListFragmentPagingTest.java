/*
 * Checks paging in SimpleListFragment through a minimal subclass whose loadData only records the
 * page asked for and whose page size is 5. Tests hand pages in with handleData and appendData, lay
 * the RecyclerView out so the adapter's load-more row can come into view, then read which pages
 * were requested and what the adapter holds. A full page must lead to a request for the next, a
 * short one must stop further requests, a refresh must let the next first page replace the data,
 * and an empty first page must leave only the empty view.
 */
package com.welrobex.hyztsport.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The list fragments' paging rules, through SimpleListFragment and its BaseQuickAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleListFragmentPagingTest {

    public static class PagedFragment extends SimpleListFragment<String, BaseViewHolder> {
        /**
         * Pages in the order loadData was called; the tests read the first and the last.
         */
        final List<Integer> requested = new ArrayList<>();

        @Override
        protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void bindItem(BaseViewHolder holder, int position, String item) {
            ((TextView) holder.itemView).setText(item);
        }

        @Override
        protected void loadData(int page) {
            requested.add(page);
        }

        @Override
        protected int getPageSize() {
            // With 5 a page, 5 items count as full and fewer as short.
            return 5;
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initViews2() {
        }
    }

    private static List<String> page(String prefix, int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(prefix + i);
        return list;
    }

    private PagedFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagedFragment fragment = new PagedFragment();
        // commitNow runs the fragment up to its view at once, so the first request is already
        // recorded when open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void layout(PagedFragment f) {
        // Layout makes the list bind its rows; idling then runs what binding posted, so a
        // load-more request can be made before the test reads it.
        f.recyclerView.measure(1080, 1920);
        f.recyclerView.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullPageLoadsNextWhichAppendsAndShortPageEndsLoadMore() {
        PagedFragment f = open();
        assertEquals("first page requested on open", 1, (int) f.requested.get(0));

        f.handleData(page("a", 5));
        layout(f);
        assertEquals(5, f.adapter.getData().size());
        // the load-more row came into view: page 2 requested
        assertEquals(2, (int) f.requested.get(f.requested.size() - 1));

        // Two items after a full page of five: 7 in all, and two is fewer than 5, so this page is
        // short.
        f.appendData(page("b", 2));
        layout(f);
        assertEquals(7, f.adapter.getData().size());
        assertEquals("b1", f.adapter.getData().get(6));
        int requests = f.requested.size();
        layout(f);
        assertEquals("a short page ends load-more", requests, f.requested.size());

        // After a refresh the next handleData counts as a first page and replaces the 7 rows.
        f.refreshData();
        f.handleData(page("c", 3));
        assertEquals("first page replaces", "c0", f.adapter.getData().get(0));
        assertEquals(3, f.adapter.getData().size());
    }

    @Test
    public void emptyFirstPageShowsOnlyTheEmptyView() {
        PagedFragment f = open();
        f.handleData(new ArrayList<String>());
        layout(f);
        // An empty first page leaves one row, the empty view, and no second request.
        assertEquals(1, f.adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, f.adapter.getItemViewType(0));
        assertEquals(1, f.requested.size());
    }
}
