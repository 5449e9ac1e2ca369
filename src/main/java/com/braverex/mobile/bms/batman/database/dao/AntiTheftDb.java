package com.braverex.mobile.bms.batman.database.dao;

import android.content.Context;
import android.support.annotation.NonNull;

import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;

import java.util.List;

/**
 * Storage of the anti-theft operations.
 */
public interface AntiTheftDb {

    void open(@NonNull Context context);

    void close();

    List<AntiTheftOperation> getAllOperations();

    /** Operations still waiting to be performed. */
    List<AntiTheftOperation> getUndoneOperations();

    /** Operations performed but not yet reported. */
    List<AntiTheftOperation> getUnreportedOperations();

    boolean hasOperation(@NonNull AntiTheftOperation operation);

    AntiTheftOperation insertOperation(@NonNull AntiTheftOperation operation);

    int updateOperation(@NonNull AntiTheftOperation operation);

    int removeOperation(@NonNull AntiTheftOperation operation);
}
