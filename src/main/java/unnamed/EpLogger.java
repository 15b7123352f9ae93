/*
 * Sets up Logback by hand and hands out named loggers that all write to one shared rolling file.
 * The first getInstance call builds the single EpLogger, and its constructor fills loggerContext
 * and fileAppender through the time-based setup. createLogger then wraps a Logback logger of the
 * given name and attaches that same appender to it. A LoggerWrapper reads both fields of its
 * enclosing EpLogger when it is built, so the setup must run first, and getInstance makes sure it
 * does. The wrapper's level methods pass each message straight to Logback and swallow any
 * LoggingException.
 */
package unnamed;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;
import ch.qos.logback.core.rolling.DefaultTimeBasedFileNamingAndTriggeringPolicy;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;
import ch.qos.logback.core.util.StatusPrinter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.LoggerFactory;

public class EpLogger {

    /**
     * Null until the first getInstance call, then kept for the rest of the run; guarded by the
     * class lock that getInstance takes.
     */
    private static EpLogger instance = null;

    /**
     * Shared Logback context; each LoggerWrapper looks up its logger here by name.
     */
    public LoggerContext loggerContext;

    /**
     * Attached to the class logger during setup and again to each logger that createLogger makes,
     * so all of them write to the same file.
     */
    public RollingFileAppender<ILoggingEvent> fileAppender;

    private EpLogger() {
        // Only the time-based setup runs here, so fileAppender ends up as a RollingFileAppender
        // with a daily time policy.
        initTimeRollingLogging();
    }

    /**
     * Writes to a plain file that never rolls over. The file name ends in the current epoch
     * milliseconds, so each call starts a new file. The appender is a local variable that hides
     * the field, so wrappers made by createLogger do not get it.
     */
    private final void initBasicFileLogging() {

        try {

            String clientProfilePath = System.getProperty("user.home");
            String logFileLocation = clientProfilePath + "/EP/logs/Licensing-";

            // The cast works only when Logback is the SLF4J binding in use; with another binding
            // it throws ClassCastException, which the LoggingException catch does not cover.
            loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

            FileAppender<ILoggingEvent> fileAppender = new FileAppender<ILoggingEvent>();

            fileAppender.setContext(loggerContext);

            fileAppender.setName("timestamp");

            fileAppender.setFile(logFileLocation + System.currentTimeMillis() + ".log");

            PatternLayoutEncoder encoder = new PatternLayoutEncoder();
            encoder.setContext(loggerContext);
            encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss} [%thread] %-5level %logger{36} - %msg%n");

            encoder.start();

            fileAppender.setEncoder(encoder);

            fileAppender.start();

            // attach the file appender to the logger of this class
            Logger logbackLogger = loggerContext.getLogger(this.getClass().getName());

            logbackLogger.addAppender(fileAppender);

            // print any status messages (warnings, etc) encountered in logback config
            StatusPrinter.print(loggerContext);

            // test
            logbackLogger.debug("---------hello");
        } catch (LoggingException e) {
            // On a LoggingException the method returns and keeps whatever fields were already
            // assigned.
            return;
        }
    }

    /**
     * Rolls the log by size rather than by time: once the active file passes 5242880 bytes, the
     * fixed-window policy moves it to an archive whose .zip ending makes Logback compress it.
     */
    private final void initSizeRollingLogging() {

        try {

            String clientProfilePath = System.getProperty("user.home");
            String logFileLocation = clientProfilePath + "/EP/logs/Licensing-";

            // Month without padding, two-digit day, four-digit year, then 12-hour clock time, so
            // each start writes to a file with a new name.
            SimpleDateFormat sdf = new SimpleDateFormat("M-dd-yyyy_hh:mm:ss");
            String currentTimeStamp = sdf.format(new java.util.Date(System.currentTimeMillis()));

            loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

            fileAppender = new RollingFileAppender<ILoggingEvent>();

            fileAppender.setContext(loggerContext);

            fileAppender.setName("EP-License-RollingAppender");

            fileAppender.setFile(logFileLocation + currentTimeStamp + ".log");

            // set the rolling policy
            FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();

            rollingPolicy.setContext(loggerContext);
            rollingPolicy.setParent(fileAppender);
            rollingPolicy.setFileNamePattern(logFileLocation + "-.log.zip");
            rollingPolicy.start();

            // set the triggering policy (5 MB)
            SizeBasedTriggeringPolicy<ILoggingEvent> triggeringPolicy = new SizeBasedTriggeringPolicy<ILoggingEvent>();

            // 5242880 bytes is 5 × 1024 × 1024, the 5 MB named above.
            triggeringPolicy.setMaxFileSize(new FileSize(5242880L));
            triggeringPolicy.start();

            fileAppender.setRollingPolicy(rollingPolicy);
            fileAppender.setTriggeringPolicy(triggeringPolicy);

            PatternLayoutEncoder encoder = new PatternLayoutEncoder();
            encoder.setContext(loggerContext);
            encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss} [%thread] %-5level %logger{36} - %msg%n");
            encoder.start();

            fileAppender.setEncoder(encoder);
            fileAppender.start();

            // attach the rolling file appender to the logger of this class
            Logger rollingAppenderLogger = loggerContext.getLogger(this.getClass().getName());
            rollingAppenderLogger.addAppender(fileAppender);

            // print any status messages (warnings, etc) encountered in logback config
            StatusPrinter.print(loggerContext);

            // Log initialization
            rollingAppenderLogger.debug("EPLogger initialization succeeded");

        } catch (LoggingException e) {
            return;
        }
    }

    /**
     * Used by the constructor. Keeps one active file, <home>/EP/logs/Licensing-.log; at each day
     * boundary it moves that day's output into a compressed Lic-backup archive named by date.
     */
    private final void initTimeRollingLogging() {

        try {

            String clientProfilePath = System.getProperty("user.home");
            String logFileLocation = clientProfilePath + "/EP/logs/";

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy_hh-mm-ss");
            String currentTimeStamp = sdf.format(new java.util.Date(System.currentTimeMillis()));

            loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

            fileAppender = new RollingFileAppender<ILoggingEvent>();

            fileAppender.setContext(loggerContext);

            fileAppender.setName("EP-License-RollingAppender");

            // Unlike the size-based setup, this name carries no timestamp, so every run appends to
            // the same file until a rollover.
            fileAppender.setFile(logFileLocation + "Licensing-" + ".log");

            // rollover daily
            TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<ILoggingEvent>();

            rollingPolicy.setContext(loggerContext);
            rollingPolicy.setParent(fileAppender);
            // The %d token with yyyy-MM-dd makes the rollover period one day and puts the date in
            // each archive's name.
            rollingPolicy.setFileNamePattern(logFileLocation + "Lic-backup.%d{yyyy-MM-dd}.log.zip");
            // Counted in rollover periods, so 40 means 40 daily archives are kept before the
            // oldest is removed.
            rollingPolicy.setMaxHistory(40);
            rollingPolicy.start();

            // based on the timeBasedRollingPolicy, triggeringPolicy

            DefaultTimeBasedFileNamingAndTriggeringPolicy<ILoggingEvent> triggeringPolicy = new DefaultTimeBasedFileNamingAndTriggeringPolicy<ILoggingEvent>();
            triggeringPolicy.setContext(loggerContext);
            // The two policies are linked both ways before the triggering policy starts, because
            // its start reads settings from the rolling policy.
            triggeringPolicy.setTimeBasedRollingPolicy(rollingPolicy);
            rollingPolicy.setTimeBasedFileNamingAndTriggeringPolicy(triggeringPolicy);
            triggeringPolicy.start();

            fileAppender.setRollingPolicy(rollingPolicy);
            fileAppender.setTriggeringPolicy(triggeringPolicy);

            PatternLayoutEncoder encoder = new PatternLayoutEncoder();
            encoder.setContext(loggerContext);
            encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss} [%thread] %-5level %logger{36} - %msg%n");
            encoder.start();

            fileAppender.setEncoder(encoder);
            fileAppender.start();

            // attach the rolling file appender to the logger of this class
            Logger rollingAppenderLogger = loggerContext.getLogger(this.getClass().getName());
            rollingAppenderLogger.addAppender(fileAppender);

            // print any status messages (warnings, etc) encountered in logback config
            StatusPrinter.print(loggerContext);

            // Log initialization
            rollingAppenderLogger.debug("EPLogger initialization succeeded");

        } catch (LoggingException e) {
            return;
        }
    }

    /**
     * Synchronized so that two threads racing on the first call cannot both build an EpLogger and
     * run the setup twice.
     */
    public static synchronized EpLogger getInstance() {
        if (instance == null) {
            instance = new EpLogger();
        }
        return instance;
    }

    /**
     * Returns null if building the wrapper raises a LoggingException, so callers must check the
     * result before using it.
     */
    public synchronized LoggerWrapper createLogger(String fullyQualifiedName) {
        try {
            return new LoggerWrapper(fullyQualifiedName);
        } catch (LoggingException e) {
            return null;
        }
    }

    /**
     * Uses the canonical name, so a nested class A.B logs as "A.B" rather than "A$B". An anonymous
     * or local class has none and logs under its binary name.
     */
    public synchronized LoggerWrapper createLogger(Class<?> cls) {
        // Same null-on-failure rule as the string overload. For example, a member class Inner of
        // unnamed.Outer logs as unnamed.Outer.Inner.
        try {
            return new LoggerWrapper(cls.getCanonicalName() != null ? cls.getCanonicalName() : cls.getName());
        } catch (LoggingException e) {
            return null;
        }
    }

    /**
     * An inner class rather than a static one, so each wrapper is bound to the EpLogger that made
     * it and uses that instance's context and appender.
     */
    public class LoggerWrapper {

        public Logger logger;

        public LoggerWrapper(String fullyQualifiedName) {
            // Logback returns the same logger object for the same name, so two wrappers made for
            // one name share a logger.
            logger = EpLogger.this.loggerContext.getLogger(fullyQualifiedName);

            logger.addAppender(EpLogger.this.fileAppender);
        }

        /**
         * Each level method passes the message through unchanged and swallows a LoggingException,
         * so that exception does not reach the caller.
         */
        public void debug(String message) {
            try {
                logger.debug(message);
            } catch (LoggingException e) {

            }
        }

        public void info(String message) {
            try {
                logger.info(message);
            } catch (LoggingException e) {

            }
        }

        public void warn(String message) {
            try {
                logger.warn(message);
            } catch (LoggingException e) {

            }
        }

        public void error(String message) {
            try {
                logger.error(message);
            } catch (LoggingException e) {

            }
        }

        /**
         * Logs at ERROR with the fixed text "Exception:", and Logback appends the stack trace of
         * e.
         */
        public void exception(Exception e) {
            try {
                logger.error("Exception:", e);
            } catch (LoggingException ex) {

            }
        }

        /**
         * Same as exception, but the caller's own text comes before the stack trace.
         */
        public void error(String msg, Exception e) {
            try {
                logger.error(msg, e);
            } catch (LoggingException ex) {

            }
        }

    }

}
