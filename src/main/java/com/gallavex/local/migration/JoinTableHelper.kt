/*
 * Swaps a two-column join table for a copy whose foreign keys carry the passed ON UPDATE and ON
 * DELETE clauses. Order matters: create the copy, move every pair, drop the original (which also
 * removes its indexes), rename the copy, then index each column again.
 */
package com.gallavex.local.migration

import androidx.sqlite.db.SupportSQLiteDatabase

object JoinTableHelper {
    @Suppress("LongParameterList")
    fun rebuildJoinTable(
        database: SupportSQLiteDatabase,
        tableName: String,
        colA: String,
        colB: String,
        foreignTableA: String,
        foreignTableB: String,
        foreignKeyOpA: String,
        foreignKeyOpB: String
    ) {
        // For default_option_nutrition_value_join and default_option_id, this yields
        // default_option_nutrition_value_join_temp and
        // index_default_option_nutrition_value_join_default_option_id, the same index name
        // Migration5To6 creates earlier.
        val tempTableName = "${tableName}_temp"
        val indexNameA = "index_${tableName}_$colA"
        val indexNameB = "index_${tableName}_$colB"

        // 1. Crear nueva tabla temporal
        database.execSQL(
            """
            CREATE TABLE `$tempTableName` (
            `$colA` TEXT NOT NULL,
            `$colB` TEXT NOT NULL,
            PRIMARY KEY(`$colA`, `$colB`),
            FOREIGN KEY(`$colA`) REFERENCES `$foreignTableA`(`id`) $foreignKeyOpA,
            FOREIGN KEY(`$colB`) REFERENCES `$foreignTableB`(`id`) $foreignKeyOpB)
            """.trimIndent() // Elimina indentación extra
        )

        // 2. Copiar datos antiguos
        database.execSQL("INSERT INTO $tempTableName ($colA, $colB) SELECT $colA, $colB FROM $tableName")

        // 3. Eliminar tabla antigua
        database.execSQL("DROP TABLE $tableName")

        // 4. Renombrar tabla temporal
        database.execSQL("ALTER TABLE $tempTableName RENAME TO $tableName")

        // 5. Recrear índices
        database.execSQL("CREATE INDEX IF NOT EXISTS $indexNameA ON $tableName ($colA)")
        database.execSQL("CREATE INDEX IF NOT EXISTS $indexNameB ON $tableName ($colB)")
    }
}
