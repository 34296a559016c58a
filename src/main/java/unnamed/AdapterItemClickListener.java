/*
 * Alias of the adapter library's item-click listener that adds no methods.
 */
package unnamed;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface AdapterItemClickListener extends OnItemClickListener {
}
