package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a page from the front of a list.
 */
public class ListPager<T> {
    private final List<T> list;

    public ListPager(List<T> list) {
        this.list = list;
    }

    public List<T> pick(int count) {
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }
}
