/*
 * Shows queued popups one at a time through a process-wide queue. add puts a Show in the queue and
 * starts it when nothing is showing. The head stays in objectList while it is shown, and next
 * removes it and shows the following entry. bShowing marks whether a head is currently on screen.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import java.util.ArrayList;
import java.util.List;

public class PopupController {
    public interface Show {
        void onShow(PopupController controller);
    }

    private static PopupController inst = new PopupController();

    private PopupController() {
    }

    public static PopupController getInst() {
        return inst;
    }

    private boolean bShowing = false;

    public List<Object> objectList = new ArrayList<>();

    /**
     * Adding a Show that is already in the list is ignored. With A showing, add(B) only queues B,
     * and next() then removes A and calls B.onShow.
     */
    public void add(Show show) {
        itemOp(0, show);
        if (!bShowing) {
            doNextShow();
        }
    }

    /**
     * Removes the given Show wherever it sits, then shows the current head. If the removed entry
     * was not the head, the head's onShow runs again.
     */
    public void next(Show show) {
        itemOp(1, show);
        bShowing = false;
        doNextShow();
    }

    /**
     * 弹窗展示完毕后，调用next
     */
    public void next() {
        // When no popup is marked as showing, nothing is removed and the idle queue head is shown.
        if (bShowing) {
            if (objectList.size() > 0) {
                Object object = objectList.get(0);
                itemOp(1, (Show) object);
            }
            bShowing = false;
        }
        doNextShow();
    }

    private void doNextShow() {
        if (!bShowing) {
            if (objectList.size() > 0) {
                Show show = (Show) objectList.get(0);
                // bShowing is set before onShow, so a next() call made inside onShow removes this
                // head and shows the one after it.
                bShowing = true;
                show.onShow(this);
            }
        }
    }


    public void start() {
        // Does nothing on an empty queue or while a popup is showing.
        if (objectList.size() != 0) {
            doNextShow();
        }
    }

    /**
     * 0 add 1 remove
     */
    private void itemOp(int op, Show show) {
        // Changes to the list hold the controller's lock, and op values other than 0 and 1 do
        // nothing.
        synchronized (this) {
            if (op == 0) {
                if (!objectList.contains(show)) {
                    objectList.add(show);
                }
            } else if (op == 1) {
                objectList.remove(show);
            }
        }
    }
}
