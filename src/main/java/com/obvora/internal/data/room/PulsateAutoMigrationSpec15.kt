/*
 * Tells Room's auto-migration to drop the fcmToken and isForegroundServiceEnabled columns from the
 * pulsate_settings table.
 */
package com.obvora.internal.data.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(
    tableName = "pulsate_settings",
    columnName = "fcmToken"
)
@DeleteColumn(
    tableName = "pulsate_settings",
    columnName = "isForegroundServiceEnabled"
)

internal class PulsateAutoMigrationSpec15 : AutoMigrationSpec
