/*
 * Extension functions turn nullable response fields into display strings, each trying fields in a
 * fixed order with the Elvis operator and returning a default such as "0", "-", "Client" or
 * "Statement" when every field is null. Dashboard, statement item, statement detail and profile
 * models each get their own chains, so screens never handle nulls themselves.
 */
package com.norsaren.client.data

fun DashboardData.displayName(): String = profile?.name ?: "Client"
fun DashboardData.displayReceiver(): String = receiverName ?: profile?.receiverName ?: latestStatement?.receiverName ?: latestExport?.receiverName ?: "-"
/**
 * A weight field is reached only after every amount field is null; e.g. only stats.today.paidKg =
 * "5" gives "5".
 */
fun DashboardData.displayPaid(): String = paidAmount ?: stats?.paidAmount ?: stats?.today?.paidAmount ?: stats?.today?.paidKg ?: "0"
fun DashboardData.displayUnpaid(): String = unpaidAmount ?: stats?.unpaidAmount ?: stats?.today?.unpaidAmount ?: stats?.today?.unpaidKg ?: "0"
/**
 * Top-level and stats balances win over profile balances, with the kilogram figure tried last.
 */
fun DashboardData.displayBalance(): String = currentBalance ?: stats?.currentBalance ?: stats?.today?.currentBalance ?: profile?.currentBalance ?: profile?.currentBalanceEtb ?: profile?.currentBalanceKg ?: "0"
fun DashboardData.displayTotal(): String = totalStatementAmount ?: stats?.totalStatementAmount ?: stats?.monthly?.totalStatementAmount ?: stats?.monthly?.totalExportedKg ?: "0"
/**
 * The count is an Int, so a missing count becomes the string "0".
 */
fun DashboardData.displayCount(): String = (totalStatements ?: stats?.totalStatements ?: stats?.monthly?.totalStatements ?: stats?.today?.totalExports ?: 0).toString()
/**
 * Prefers the latest statement over the latest export and returns null when both are absent.
 */
fun DashboardData.displayLatest(): StatementItem? = latestStatement ?: latestExport

fun StatementItem.displayDate(): String = date ?: exportDate ?: "-"
fun StatementItem.displayDescription(): String = description ?: title ?: subtitle ?: mizanName ?: notes ?: "Statement"
fun StatementItem.displayIn(): String = moneyIn ?: inAmount ?: "0"
fun StatementItem.displayOut(): String = moneyOut ?: outAmount ?: weightKg ?: "0"
fun StatementItem.displayBalance(): String = currentBalance ?: balance ?: "0"
fun StatementItem.displayStatus(): String = status ?: paidStatus ?: "Unpaid"
/**
 * With no reference numbers, id 7 gives "#7".
 */
fun StatementItem.displayReference(): String = statementNumber ?: referenceNumber ?: ex1Number ?: ex8Number ?: "#$id"

fun StatementDetail.displayDate(): String = date ?: exportDate ?: "-"
fun StatementDetail.displayReference(): String = statementNumber ?: referenceNumber ?: ex1Number ?: ex8Number ?: "#$id"
fun StatementDetail.displayClient(): String = clientName ?: "-"
fun StatementDetail.displayPhone(): String = phone ?: receiverPhone ?: "-"
fun StatementDetail.displayEmail(): String = email ?: receiverEmail ?: "-"
fun StatementDetail.displayDescription(): String = description ?: mizanName ?: notes ?: "Statement"
fun StatementDetail.displayIn(): String = moneyIn ?: inAmount ?: paidAmount ?: "0"
/**
 * Falls back to the unpaid amount, then weight, before "0".
 */
fun StatementDetail.displayOut(): String = moneyOut ?: outAmount ?: unpaidAmount ?: weightKg ?: "0"
/**
 * Falls back to the total amount when both balance fields are null.
 */
fun StatementDetail.displayBalance(): String = currentBalance ?: balance ?: totalAmount ?: "0"
fun StatementDetail.displayStatus(): String = status ?: paidStatus ?: "Unpaid"

fun ProfileData.displayName(): String = name ?: clientName ?: receiverName ?: "Client"
fun ProfileData.displayTin(): String = tinNumber ?: exporterTin ?: "-"
fun ProfileData.displayBalance(): String = currentBalance ?: currentBalanceKg ?: "0"
fun ProfileData.displayAccountType(): String = accountType ?: exporterType ?: status ?: "Client"
