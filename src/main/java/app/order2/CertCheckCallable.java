/*
 * Runs one of three jobs, picked by mode, when called. Mode 0 binds a flag and an order id into a
 * pooled database statement and executes it inside a transaction. Mode 1 checks a certificate for
 * a package name and returns a one-line report holding its SHA-256 fingerprint. Any other mode
 * queues a report task on the reporter's executor, but only when the flag is set. The constructors
 * only fill the four fields, which call reads and never changes.
 */
package app.order2;

import app.about.AboutQuizBinding;
import app.db.DatabaseRow;
import app.db.DatabaseTransaction;
import app.db.StatementFactory;
import app.report.CrashlyticsReportSender;
import app.report.ExecutorProvider;
import app.security.CertificateInfo;
import app.security.CertificateVerifier;
import app.util.DrawableUtils;
import app.util.HexUtils;
import app.util.ResultFuture;
import app.worker.DispatchTask;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

public final class CertCheckCallable implements Callable {
    /**
     * Branch selector for call: 0, 1, or any other value for the report dispatch branch.
     */
    public final int mode;
    public final boolean debug;
    public final Object data;
    public final Object payload;

    /**
     * Mode 0 form: the store is kept as payload and the order id as data.
     */
    public CertCheckCallable(OrderConverters store, boolean debug, String orderId) {
        this.mode = 0;
        this.payload = store;
        this.debug = debug;
        this.data = orderId;
    }

    public CertCheckCallable(boolean debug, Object data, Object payload, int mode) {
        this.mode = mode;
        this.debug = debug;
        this.data = data;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        boolean flag = debug;
        int notAllowed = 1;
        Object payloadValue = payload;
        Object dataValue = data;
        switch (mode) {
            case 0:
                OrderConverters converters = (OrderConverters) payloadValue;
                StatementFactory factory = converters.statementFactory;
                DatabaseRow stmt = factory.acquire();
                // Position 1 gets the flag as 1 or 0; position 2 gets the id, or SQL NULL when the
                // id is null.
                stmt.bindInt(1, flag ? 1 : 0);
                String orderId = (String) dataValue;
                if (orderId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, orderId);
                }
                DatabaseTransaction db = converters.database;
                db.begin();
                // setSuccessful is reached only when execute returns; the finally block ends the
                // transaction and then hands the statement back to the factory on both paths.
                try {
                    stmt.execute();
                    ((OrderConverters) payloadValue).database.setSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.end();
                    factory.release(stmt);
                }
            case 1:
                String packageName = (String) dataValue;
                CertificateInfo info = (CertificateInfo) payloadValue;
                Object verifierConfig = CertificateVerifier.config;
                // The verifier only runs when the flag is off
                if (!flag && CertificateVerifier.isOfficialBuild(packageName, info, true, false).isValid) {
                    // notAllowed starts at 1 and drops to 0 only when the flag is off and the
                    // verifier reports the build valid; it picks the label at the front of the
                    // report.
                    notAllowed = 0;
                }
                // Hex-encoded SHA-256 digest of the certificate, with one retry for the digest lookup
                MessageDigest md = null;
                for (int attempt = 0; attempt < 2; attempt++) {
                    // A failed lookup is swallowed; after two failures md is still null when it
                    // reaches requireNonNull.
                    try {
                        MessageDigest instance = MessageDigest.getInstance("SHA-256");
                        if (instance != null) {
                            md = instance;
                            break;
                        }
                    } catch (NoSuchAlgorithmException e) {
                    }
                }
                DrawableUtils.requireNonNull(md);
                byte[] bytes = md.digest(info.getEncoded());
                // Two characters per digest byte: a 32-byte SHA-256 digest gives 64.
                char[] hexChars = new char[bytes.length * 2];
                int charIndex = 0;
                for (int index = 0; index < bytes.length; index++) {
                    // Masking with 0xFF turns the signed byte into 0..255, so both shifted values
                    // stay in 0..15; byte -1 becomes 255 and both digit indexes are 15.
                    int by = bytes[index] & 0xFF;
                    int newCharIndex = charIndex + 1;
                    hexChars[charIndex] = HexUtils.HEX_DIGITS[by >>> 4];
                    hexChars[newCharIndex] = HexUtils.HEX_DIGITS[by & 0x0F];
                    charIndex = newCharIndex + 1;
                }
                return String.format("%s: pkg=%s, sha256=%s, atk=%s, ver=%s", notAllowed != 0 ? "not allowed" : "debug cert rejected", packageName, new String(hexChars), flag, "12451000.false");
            default:
                // Other modes do work only when the flag is true; payload must then be a binding
                // and data a reporter.
                if (flag) {
                    AboutQuizBinding binding = (AboutQuizBinding) payloadValue;
                    CrashlyticsReportSender reporter = (CrashlyticsReportSender) dataValue;
                    reporter.getClass();
                    DispatchTask ret = new DispatchTask(reporter, 16, binding);
                    ExecutorService exec = ExecutorProvider.executor;
                    ResultFuture future = new ResultFuture();
                    Executor executor = reporter.executor;
                    executor.execute(new androidx.emoji2.text.n_2(11, ret, executor, future));
                }
                return null;
        }
    }
}
