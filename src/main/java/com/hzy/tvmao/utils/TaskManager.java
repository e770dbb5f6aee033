/*
 * A process-wide singleton for inspecting and cancelling the request tasks held in the inherited
 * mTasks list. Tasks are found by list position, by UUID or by caller. For a caller lookup, a
 * CallerInfo is first turned into a string by getCallerInfo and then tested with matchesCaller.
 * Cancelling calls cancel(true) on the task and removes it from mTasks.
 */
package com.hzy.tvmao.utils;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.caller.CallerInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskManager extends BaseService {
    
    private static TaskManager instance = new TaskManager();

    public static TaskManager getInstance() {
        return instance;
    }

    public void cancelAllTask() {
        // Each non-null task is cancelled, and then the whole list is cleared at once, so tasks
        // that were already cancelled are removed as well.
        for (RequestTask requestTask : mTasks) {
            if (requestTask != null) {
                requestTask.cancel(true);
            }
        }
        mTasks.clear();
    }

    public void cancelLastTask() {
        RequestTask requestTask = getLastTask();
        cancelTask(requestTask);
    }

    public void cancelLastTaskInContext(CallerInfo callerInfo) {
        RequestTask requestTask = getLastTaskByContext(callerInfo);
        cancelTask(requestTask);
    }

    public void cancelTask(RequestTask requestTask) {
        cancelTask(requestTask, null);
    }

    /**
     * Acts only on a non-null task that is not yet cancelled; a task that is already cancelled is
     * left in the list. When called during a loop, removal goes through the iterator, because
     * removing from mTasks directly in the middle of iteration would break that loop's iterator.
     */
    public void cancelTask(RequestTask requestTask, Iterator<RequestTask> iterator) {
        if (requestTask != null && !requestTask.isCancelled()) {
            requestTask.cancel(true);
            boolean removed = true;
            if (iterator != null) {
                iterator.remove();
            } else {
                removed = mTasks.remove(requestTask);
            }
            LogUtil.d("cancelTask " + requestTask.uuid + " in "
                    + requestTask.caller
                    + ": " + removed);
        }
    }

    /**
     * Cancels every task whose caller matches. It passes the live iterator so each match is
     * removed without disturbing the walk.
     */
    public void cancelTaskByContext(CallerInfo callerInfo) {
        String wrappedInfo = getCallerInfo(callerInfo);
        Iterator<RequestTask> requestTaskIterator = mTasks.iterator();
        while (requestTaskIterator.hasNext()) {
            RequestTask requestTask = requestTaskIterator.next();
            if (requestTask != null) {
                if (requestTask.matchesCaller(wrappedInfo)) {
                    cancelTask(requestTask, requestTaskIterator);
                }
            }
        }
    }

    public void cancelTaskByUUID(String uuid) {
        RequestTask targetTask = getTaskByUUID(uuid);
        cancelTask(targetTask);
    }

    /**
     * Returns a copy, so callers can iterate it while tasks are being cancelled and removed from
     * mTasks.
     */
    public List<RequestTask> getAllTask() {
        return new ArrayList<>(mTasks);
    }

    /**
     * Chooses the last task by list position, or null when the list is empty; unlike
     * getLastTaskByContext, it ignores timestamps.
     */
    public RequestTask getLastTask() {
        return mTasks.size() > 0 ? mTasks.get(mTasks.size() - 1) : null;
    }

    /**
     * Picks the matching task with the largest timestamp and keeps the earlier one on a tie: with
     * timestamps 5, 9 and 9, the first task with 9 is chosen. Returns null when nothing matches.
     */
    public RequestTask getLastTaskByContext(CallerInfo callerInfo) {
        String wrappedInfo = getCallerInfo(callerInfo);
        RequestTask lastTask = null;
        for (RequestTask requestTask : mTasks) {
            if (requestTask != null) {
                if (requestTask.matchesCaller(wrappedInfo)) {
                    if (lastTask == null || requestTask.timestamp > lastTask.timestamp) {
                        lastTask = requestTask;
                    }
                }
            }
        }
        return lastTask;
    }

    public List<RequestTask> getTaskByContext(CallerInfo callerInfo) {
        ArrayList<RequestTask> requestTaskList = new ArrayList<>();
        String wrappedInfo = getCallerInfo(callerInfo);
        for (RequestTask requestTask : mTasks) {
            if (requestTask != null) {
                if (requestTask.matchesCaller(wrappedInfo)) {
                    requestTaskList.add(requestTask);
                }
            }
        }
        return requestTaskList;
    }

    /**
     * A linear search that returns the first task whose uuid equals the argument, or null when
     * none does.
     */
    public RequestTask getTaskByUUID(String uuid) {
        RequestTask requestTaskTarget = null;
        if (mTasks != null) {
            for (RequestTask requestTask : mTasks) {
                if (uuid.equals(requestTask.uuid)) {
                    requestTaskTarget = requestTask;
                    break;
                }
            }
        }
        return requestTaskTarget;
    }

}
