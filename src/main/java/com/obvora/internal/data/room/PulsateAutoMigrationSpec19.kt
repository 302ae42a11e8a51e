package com.obvora.internal.data.room

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

/**
 * Used by 18→19; this also drops the tables created by manual migrations 1→2 and 3→4.
 */
@DeleteTable.Entries(
    DeleteTable(
        tableName = "pulsate_screen_record" // Table to remove
    ),
    DeleteTable(
        tableName = "pulsate_logs" // Table to remove
    ),
    DeleteTable(
        tableName = "pulsate_job_logs" // Table to remove
    )
)
internal class PulsateAutoMigrationSpec19 : AutoMigrationSpec
