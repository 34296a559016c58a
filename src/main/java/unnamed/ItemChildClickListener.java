/*
 * Exposes the adapter library's item child click listener under this package.
 */
package unnamed;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public interface ItemChildClickListener extends OnItemChildClickListener {
}
