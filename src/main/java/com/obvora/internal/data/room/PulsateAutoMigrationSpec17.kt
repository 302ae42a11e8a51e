/*
 * Tells Room's auto-migration to drop the whole pulsate_polygon_geofence table.
 */
package com.obvora.internal.data.room

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable(tableName = "pulsate_polygon_geofence")
internal class PulsateAutoMigrationSpec17 : AutoMigrationSpec
