/*
 * Listener with two list events: onListChanged receives any List, and onListLoaded receives an
 * ArrayList.
 */
package callbacks;

import java.util.ArrayList;
import java.util.List;

public interface ListCallback {
    void onListChanged(List list);

    void onListLoaded(ArrayList list);
}
