package com.codetroopers.festrooperAndroid.service.beacon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.core.Constants;

import javax.inject.Inject;

import org.altbeacon.beacon.Identifier;

/**
 * Handles beacon to {@link BeaconTask} binding.
 */
public class BeaconTasksHandler {

    private final UnlockDayScheduleTask unlockDayScheduleTask;

    @Inject
    public BeaconTasksHandler(UnlockDayScheduleTask unlockDayScheduleTask) {
        this.unlockDayScheduleTask = unlockDayScheduleTask;
    }

    /**
     * The different task types used to bind a task to a beacon.
     */
    public enum TaskType {
        UNLOCK_DAY_SCHEDULES,
        SHOW_FUNNY_NOTIFICATION
    }

    /**
     * Gets the task linked to the provided instance id.
     *
     * @param instanceId The raw instance id
     * @return The task linked to this instance id if any
     */
    @Nullable
    public BeaconTask getTask(@NonNull Identifier instanceId) {
        // The table is keyed by the instance id as a hex string, so keys must use exactly the
        // format that toHexString produces.
        final TaskType taskType = Constants.Beacons.TASK_BY_INSTANCE_ID.get(instanceId.toHexString());
        if (taskType != null) {
            // Only UNLOCK_DAY_SCHEDULES has a task; SHOW_FUNNY_NOTIFICATION and unknown ids give
            // null, which the caller logs.
            switch (taskType) {
                case UNLOCK_DAY_SCHEDULES:
                    return unlockDayScheduleTask;
                default:
                    return null;
            }
        }
        return null;
    }
}
