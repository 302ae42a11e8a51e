/*
 * Tells a Room auto-migration to drop the pulsate_inbox and pulsate_messages tables during the
 * schema upgrade.
 */
package com.obvora.internal.data.room

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable.Entries(
    DeleteTable(
        tableName = "pulsate_inbox" // Table to remove
    ),
    DeleteTable(
        tableName = "pulsate_messages" // Table to remove
    )
)
/**
 * The class body is empty because the annotations alone describe the change.
 */
internal class PulsateAutoMigrationSpec18 : AutoMigrationSpec
