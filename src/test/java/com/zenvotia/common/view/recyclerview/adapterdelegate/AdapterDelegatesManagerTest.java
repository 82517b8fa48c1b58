/*
 * Registers two prefix delegates with an AdapterDelegatesManager and checks the view types it
 * assigns. It then creates and binds a holder through a RecyclerView.Adapter that forwards to the
 * manager, and checks the bound text.
 */
package com.zenvotia.common.view.recyclerview.adapterdelegate;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Floors are dispatched by type: the first delegate that claims a position builds and binds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdapterDelegatesManagerTest {

    /** claims items starting with the prefix and binds "prefix:item" */
    static class PrefixDelegate extends AdapterDelegate<List<String>> {
        final String prefix;

        PrefixDelegate(String prefix) {
            this.prefix = prefix;
        }

        @Override
        protected boolean isForViewType(@NonNull List<String> items, int position) {
            // Claims by prefix only, so with prefixes "a" and "b" each item in this test has
            // exactly one claimant.
            return items.get(position).startsWith(prefix);
        }

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            // The holder wraps a bare TextView, which is what lets onBindViewHolder cast itemView
            // to TextView.
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void onBindViewHolder(@NonNull List<String> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
            ((TextView) holder.itemView).setText(prefix + ":" + items.get(position));
        }
    }

    @Test
    public void eachPositionGoesToTheDelegateThatClaimsIt() {
        AdapterDelegatesManager<List<String>> manager = new AdapterDelegatesManager<>();
        // View types follow the order in which delegates are added: "a" gets 0 and "b" gets 1.
        manager.addDelegate(new PrefixDelegate("a")).addDelegate(new PrefixDelegate("b"));
        List<String> items = Arrays.asList("b1", "a1");

        // Position 0 holds "b1", which the second delegate claims, so its type is 1; "a1" at
        // position 1 gets 0.
        assertEquals(1, manager.getItemViewType(items, 0));
        assertEquals(0, manager.getItemViewType(items, 1));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType) {
                // Passes the test's FrameLayout rather than p; in the createViewHolder call below
                // both are the same object.
                return manager.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                manager.onBindViewHolder(items, position, holder);
            }

            @Override
            public int getItemViewType(int position) {
                return manager.getItemViewType(items, position);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Type 1 makes the manager build the holder with the "b" delegate; binding position 0
        // ("b1") then yields "b:b1".
        RecyclerView.ViewHolder holder = recyclerView.getAdapter().createViewHolder(parent, 1);
        // bindViewHolder reaches the two-argument onBindViewHolder above, which forwards to the
        // manager with the same items list.
        recyclerView.getAdapter().bindViewHolder(holder, 0);
        assertEquals("b:b1", ((TextView) holder.itemView).getText().toString());
    }
}
