/*
 * Holds each screen's state as StateFlows and fills them by calling ClientRepository from
 * coroutines in viewModelScope. Login goes through requestLogin, which either offers an account
 * choice, stores a token directly, or parks the login data until verifyOtp submits a code. Both
 * the token path and a successful verifyOtp call loadAll to fetch dashboard, statements, documents
 * and profile. Each load sets its flow to Loading, then Success or Error, and failureMessage turns
 * a SessionExpiredException into the sessionExpired flag plus a notice. User-facing messages share
 * one notice flow that the UI empties with clearNotice.
 */
package com.norsaren.client.ui

import android.app.Application
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norsaren.client.PaymentStatusNotifier
import com.norsaren.client.data.ApiFactory
import com.norsaren.client.data.AppUpdate
import com.norsaren.client.data.ClientRepository
import com.norsaren.client.data.DashboardData
import com.norsaren.client.data.DocumentItem
import com.norsaren.client.data.LoginAccount
import com.norsaren.client.data.LoginData
import com.norsaren.client.data.ProfileData
import com.norsaren.client.data.SessionExpiredException
import com.norsaren.client.data.SessionManager
import com.norsaren.client.data.StatementDetail
import com.norsaren.client.data.StatementItem
import com.norsaren.client.data.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AppViewModel(app: Application) : AndroidViewModel(app) {
    private val session = SessionManager(app)
    /**
     * The same SessionManager instance goes to both the API factory and the repository, and
     * isLoggedIn reads its token too.
     */
    private val repo = ClientRepository(ApiFactory.create(session), session)

    /**
     * Computed on every read rather than exposed as a flow, so the UI is not told when the token
     * changes.
     */
    val isLoggedIn: Boolean get() = !session.token.isNullOrBlank()

    /**
     * Null means idle. While the user picks an account or enters an OTP it holds Success, and it
     * returns to null once a token is obtained.
     */
    private val _login = MutableStateFlow<UiState<LoginData>?>(null)
    val login: StateFlow<UiState<LoginData>?> = _login

    /**
     * Set only when a login response carries a loginToken, and cleared on success, on cancel or
     * when a new login starts. verifyOtp reads its loginToken.
     */
    private val _pendingOtp = MutableStateFlow<LoginData?>(null)
    val pendingOtp: StateFlow<LoginData?> = _pendingOtp

    /**
     * Filled only when the server asks for account selection, and emptied on the token and OTP
     * paths and by cancelOtp.
     */
    private val _accountSelection = MutableStateFlow<List<LoginAccount>>(emptyList())
    val accountSelection: StateFlow<List<LoginAccount>> = _accountSelection

    /**
     * A single slot, so a newer notice replaces one the UI has not shown yet. Failures and
     * warnings pass false as the third argument.
     */
    private val _notice = MutableStateFlow<UiNotice?>(null)
    val notice: StateFlow<UiNotice?> = _notice

    private val _dashboard = MutableStateFlow<UiState<DashboardData>>(UiState.Loading)
    val dashboard: StateFlow<UiState<DashboardData>> = _dashboard

    private val _statements = MutableStateFlow<UiState<List<StatementItem>>>(UiState.Loading)
    val statements: StateFlow<UiState<List<StatementItem>>> = _statements

    /**
     * Records whether the last statements came from the cache, and the repository's update time,
     * each time statements load successfully.
     */
    private val _statementSync = MutableStateFlow(StatementSync())
    val statementSync: StateFlow<StatementSync> = _statementSync

    /**
     * refreshStatements raises this flag instead of resetting statements to Loading, so the
     * current list stays visible while it refreshes.
     */
    private val _statementRefreshing = MutableStateFlow(false)
    val statementRefreshing: StateFlow<Boolean> = _statementRefreshing

    private val _documents = MutableStateFlow<UiState<List<DocumentItem>>>(UiState.Loading)
    val documents: StateFlow<UiState<List<DocumentItem>>> = _documents

    private val _profile = MutableStateFlow<UiState<ProfileData>>(UiState.Loading)
    val profile: StateFlow<UiState<ProfileData>> = _profile

    /**
     * Stays null until the first loadDetail call.
     */
    private val _detail = MutableStateFlow<UiState<StatementDetail>?>(null)
    val detail: StateFlow<UiState<StatementDetail>?> = _detail

    /**
     * Set by failureMessage and stays true until clearSessionExpired is called.
     */
    private val _sessionExpired = MutableStateFlow(false)
    val sessionExpired: StateFlow<Boolean> = _sessionExpired

    fun clearSessionExpired() {
        _sessionExpired.value = false
    }

    /**
     * Example: a SessionExpiredException with a null message and fallback "Failed to load profile"
     * posts a "Session Expired" notice with that fallback text and returns the same string.
     * Callers that post their own notice skip it for this exception, so the session notice is not
     * overwritten.
     */
    private fun failureMessage(error: Throwable, fallback: String): String {
        if (error is SessionExpiredException) {
            _sessionExpired.value = true
            _notice.value = UiNotice("Session Expired", error.message ?: fallback, false)
        }
        return error.message ?: fallback
    }

    /**
     * First login step with no account type or id. selectAccount repeats the request for the
     * account the user picked.
     */
    fun startLogin(identifier: String, onDone: () -> Unit = {}) =
        requestLogin(identifier, clientType = null, accountId = null, onDone = onDone)

    fun selectAccount(identifier: String, account: LoginAccount, onDone: () -> Unit = {}) =
        requestLogin(identifier, account.type, account.id, onDone)

    private fun requestLogin(
        identifier: String,
        clientType: String?,
        accountId: Int?,
        onDone: () -> Unit,
    ) = viewModelScope.launch {
        // Clearing pendingOtp here means an OTP session from an earlier attempt can no longer be
        // verified.
        _login.value = UiState.Loading
        _pendingOtp.value = null
        runCatching { repo.login(identifier, clientType, accountId) }
            .onSuccess { envelope ->
                val data = envelope.data
                val authToken = data?.token
                val loginToken = data?.loginToken
                // Order matters. Selection is checked before the token, so a response with both
                // shows the chooser. A token wins over a loginToken, so a response carrying both
                // skips the OTP step. An unsuccessful envelope falls through to the else branch
                // with the server's message.
                when {
                    envelope.success && data?.selectionRequired == true && data.accounts.isNotEmpty() -> {
                        _accountSelection.value = data.accounts
                        _login.value = UiState.Success(data)
                        _notice.value = UiNotice(
                            title = "Choose Account",
                            message = "Select the Exporter or Receiver account you want to open.",
                        )
                    }
                    envelope.success && !authToken.isNullOrBlank() -> {
                        _accountSelection.value = emptyList()
                        // The token is stored before loadAll launches the authenticated loads.
                        repo.saveToken(authToken)
                        _login.value = null
                        loadAll()
                        _notice.value = UiNotice("Login Successful", "Welcome to Northgate Cargo.")
                        onDone()
                    }
                    envelope.success && data != null && !loginToken.isNullOrBlank() -> {
                        _accountSelection.value = emptyList()
                        _pendingOtp.value = data
                        _login.value = UiState.Success(data)
                        _notice.value = UiNotice(
                            title = "OTP Sent",
                            message = "A six-digit code was sent to ${data.emailMasked ?: "your registered email"}.",
                        )
                    }
                    // The server asked for an OTP but sent no loginToken, so verifyOtp would have
                    // nothing to submit.
                    envelope.success && data?.otpRequired == true -> {
                        showLoginError("The server did not return an OTP session. Please check login.php.")
                    }
                    else -> showLoginError(envelope.message ?: "Login failed")
                }
            }
            .onFailure { showLoginError(it.message ?: "Network error") }
    }

    fun verifyOtp(otp: String, onDone: () -> Unit) = viewModelScope.launch {
        // Without a pending loginToken from requestLogin, this fails at once and makes no network
        // call.
        val loginToken = _pendingOtp.value?.loginToken
        if (loginToken.isNullOrBlank()) {
            _login.value = UiState.Error("OTP token is missing. Please login again.")
            _notice.value = UiNotice("OTP Error", "OTP token is missing. Please login again.", false)
            return@launch
        }
        _login.value = UiState.Loading
        runCatching { repo.verify(loginToken, otp) }
            .onSuccess { envelope ->
                if (envelope.success && !envelope.data?.token.isNullOrBlank()) {
                    _pendingOtp.value = null
                    _login.value = null
                    loadAll()
                    _notice.value = UiNotice("Verified", "Your email OTP was verified successfully.")
                    onDone()
                } else {
                    showLoginError(envelope.message ?: "Invalid OTP", "Verification Failed")
                }
            }
            .onFailure { showLoginError(it.message ?: "Network error", "Verification Failed") }
    }

    /**
     * Resets all three login flows, returning the login screen to idle.
     */
    fun cancelOtp() {
        _pendingOtp.value = null
        _accountSelection.value = emptyList()
        _login.value = null
    }

    /**
     * Launches four independent coroutines without waiting. Each flow settles on its own, and
     * several of them can raise sessionExpired at once.
     */
    fun loadAll() {
        loadDashboard()
        loadStatements()
        loadDocuments()
        loadProfile()
    }

    fun loadDashboard() = viewModelScope.launch {
        _dashboard.value = UiState.Loading
        runCatching { repo.dashboard() }
            .onSuccess {
                _dashboard.value = UiState.Success(it)
                // May post a payment thank-you or reminder notice after a successful load.
                handleMonthlyPayment(it)
            }
            .onFailure { _dashboard.value = UiState.Error(failureMessage(it, "Failed to load dashboard")) }
    }

    fun loadStatements() = viewModelScope.launch {
        _statements.value = UiState.Loading
        runCatching { repo.statements() }
            .onSuccess {
                _statements.value = UiState.Success(it)
                _statementSync.value = StatementSync(repo.lastStatementsFromCache, repo.statementsUpdatedAt)
                // lastStatementsFromCache is read after the call returns, so it describes this
                // result.
                if (repo.lastStatementsFromCache) {
                    _notice.value = UiNotice("Offline Mode", "Network unavailable. Showing statements stored on this device.", false)
                }
            }
            .onFailure { _statements.value = UiState.Error(failureMessage(it, "Failed to load statements")) }
    }

    /**
     * Unlike loadDashboard, this also reports the outcome in a notice.
     */
    fun refreshDashboard() = viewModelScope.launch {
        _dashboard.value = UiState.Loading
        runCatching { repo.dashboard() }
            .onSuccess {
                _dashboard.value = UiState.Success(it)
                // "Updated" is posted only when handleMonthlyPayment showed nothing, so a payment
                // notice is not replaced.
                if (!handleMonthlyPayment(it)) _notice.value = UiNotice("Updated", "Dashboard information is up to date.")
            }
            .onFailure {
                val message = failureMessage(it, "Failed to load dashboard")
                _dashboard.value = UiState.Error(message)
                if (it !is SessionExpiredException) _notice.value = UiNotice("Refresh Failed", message, false)
            }
    }

    fun refreshStatements() = viewModelScope.launch {
        _statementRefreshing.value = true
        runCatching { repo.statements() }
            .onSuccess {
                _statements.value = UiState.Success(it)
                _statementSync.value = StatementSync(repo.lastStatementsFromCache, repo.statementsUpdatedAt)
                _notice.value = if (repo.lastStatementsFromCache) {
                    UiNotice("Offline Mode", "Network unavailable. Showing locally stored statements.", false)
                } else {
                    UiNotice("Updated", "Statements are up to date.")
                }
            }
            .onFailure {
                val message = failureMessage(it, "Failed to load statements")
                if (it !is SessionExpiredException) _notice.value = UiNotice("Refresh Failed", message, false)
            }
        // runCatching catches the repository's exceptions, so this line runs after both success
        // and failure.
        _statementRefreshing.value = false
    }

    fun loadDocuments() = viewModelScope.launch {
        _documents.value = UiState.Loading
        runCatching { repo.documents() }
            .onSuccess { _documents.value = UiState.Success(it) }
            .onFailure { _documents.value = UiState.Error(failureMessage(it, "Failed to load documents")) }
    }

    fun loadProfile() = viewModelScope.launch {
        _profile.value = UiState.Loading
        runCatching { repo.profile() }
            .onSuccess { _profile.value = UiState.Success(it) }
            .onFailure { _profile.value = UiState.Error(failureMessage(it, "Failed to load profile")) }
    }

    /**
     * All calls share one detail slot, so with overlapping calls for different ids the one that
     * finishes last is shown.
     */
    fun loadDetail(id: Int) = viewModelScope.launch {
        _detail.value = UiState.Loading
        runCatching { repo.statementDetail(id) }
            .onSuccess { _detail.value = UiState.Success(it) }
            .onFailure { _detail.value = UiState.Error(failureMessage(it, "Failed to load statement")) }
    }

    fun logout(onDone: () -> Unit) = viewModelScope.launch {
        repo.logout()
        _notice.value = UiNotice("Logged Out", "You have been logged out securely.")
        // Runs only after repo.logout returns.
        onDone()
    }

    fun checkForUpdate(version: String, onResult: (AppUpdate) -> Unit) = viewModelScope.launch {
        // A progress notice that the result notice replaces. onResult is called only on success.
        _notice.value = UiNotice("Checking for Updates", "Contacting the update server...")
        runCatching { repo.appUpdate(version) }
            .onSuccess {
                _notice.value = if (it.updateAvailable) {
                    UiNotice("Update Available", "Version ${it.latestVersion} is ready. Opening the update page.")
                } else {
                    UiNotice("Application Updated", "You already have the latest version.")
                }
                onResult(it)
            }
            .onFailure { _notice.value = UiNotice("Update Check Failed", it.message ?: "Could not check for updates.", false) }
    }

    /**
     * Used both in the PDF request and in the saved file name. The default is "en".
     */
    private var pdfLanguage = "en"

    /** Language ("en" or "am") the statement PDF is asked in. */
    fun setLanguage(language: String) {
        pdfLanguage = language
    }

    /** Syncs the statement password from the server; onResult(true) when the statements are not locked. */
    fun syncStatementLockSettings(onResult: (Boolean) -> Unit) = viewModelScope.launch {
        runCatching { repo.syncStatementLockSettings() }
            .onSuccess(onResult)
            .onFailure {
                val message = failureMessage(it, "Could not load statement lock settings")
                if (it !is SessionExpiredException) _notice.value = UiNotice("Statement Lock", message, false)
            }
    }

    /** Saves the server's statement PDF under the app's external Downloads folder. */
    fun downloadStatementPdf() = viewModelScope.launch {
        runCatching {
            // The PDF is fetched on the calling dispatcher, and only the file write moves to
            // Dispatchers.IO.
            val bytes = repo.statementPdf(pdfLanguage)
            withContext(Dispatchers.IO) {
                val app = getApplication<Application>()
                // getExternalFilesDir returns null when external storage is unavailable, so the
                // app's internal files folder is used instead.
                val dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir
                // Example: language "am" at time 1700000000000 gives
                // statement_am_1700000000000.pdf. The timestamp keeps repeated downloads from
                // overwriting each other.
                File(dir, "statement_${pdfLanguage}_${System.currentTimeMillis()}.pdf").apply { writeBytes(bytes) }
            }
        }
            .onSuccess { _notice.value = UiNotice("Download Complete", "Statement PDF saved to ${it.absolutePath}") }
            .onFailure {
                val message = failureMessage(it, "Could not download the statement PDF")
                if (it !is SessionExpiredException) _notice.value = UiNotice("Download Failed", message, false)
            }
    }

    fun clearNotice() {
        _notice.value = null
    }

    // Returns true when a payment notice was shown.
    private fun handleMonthlyPayment(data: DashboardData): Boolean {
        val payment = data.monthlyPayment
        return when {
            // The status match ignores case, so "PAID" counts. Because of &&, consumePaidThankYou
            // is called only when the status is paid.
            payment?.status.equals("paid", ignoreCase = true) && repo.consumePaidThankYou() -> {
                _notice.value = UiNotice("Payment Received", "Thank you for your monthly payment and for choosing Northgate Cargo PLC.")
                PaymentStatusNotifier.showPaid(getApplication<Application>())
                true
            }
            // Paid, but the thank-you has already been consumed: nothing is shown, and no reminder
            // is checked.
            payment?.status.equals("paid", ignoreCase = true) -> false
            // Reached for every other status, including a null payment. In that case the text
            // falls back to "unpaid" and "contact admin", and null is passed as the due date.
            repo.consumeDailyPaymentReminder() -> {
                _notice.value = UiNotice(
                    "Monthly Payment Reminder",
                    "Please pay your monthly payment. Current status: ${payment?.status ?: "unpaid"}. Due date: ${payment?.dueDate ?: "contact admin"}.",
                    false,
                )
                PaymentStatusNotifier.showUnpaid(getApplication<Application>(), payment?.dueDate)
                true
            }
            else -> false
        }
    }

    /**
     * Sets both the login Error state and a notice. The title defaults to "Login Failed", and
     * verifyOtp passes its own title.
     */
    private fun showLoginError(message: String, title: String = "Login Failed") {
        _login.value = UiState.Error(message)
        _notice.value = UiNotice(title, message, false)
    }
}
