/*
 * Carries monthly export and statement totals parsed by Gson. Weight and amount totals stay
 * strings, while the counts are nullable Ints.
 */
package com.norsaren.client.data

import com.google.gson.annotations.SerializedName

data class MonthlyStats(
    @SerializedName("total_exported_kg") val totalExportedKg: String? = null,
    @SerializedName("total_exports") val totalExports: Int? = null,
    @SerializedName("total_statement_amount") val totalStatementAmount: String? = null,
    @SerializedName("total_statements") val totalStatements: Int? = null,
)
