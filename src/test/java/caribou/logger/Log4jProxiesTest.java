/*
 * Tests two log4j proxy classes, the Hierarchy proxy evaluated from caribou.logger and
 * WriterAppenderClosure0, first as plain log4j objects and then with functions installed by
 * init-proxy or update-proxy. Recorder functions keep their arguments in an Atom, so each test
 * reads back which proxy and which values a call passed.
 */
package caribou.logger;

import static org.junit.Assert.*;

import caribou.logger.proxy$org.apache.log4j.Hierarchy$0;
import clj_logging_config.log4j.proxy$org.apache.log4j.WriterAppenderClosure0;
import clojure.lang.Atom;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;

import org.apache.log4j.Hierarchy;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.RootLogger;

import org.junit.Test;

/** Drives the two log4j proxy classes as Clojure's proxy, init-proxy and update-proxy do. */
public class Log4jProxiesTest {
	/**
	 * init-proxy replaces a proxy's whole function map, while update-proxy merges into it;
	 * hierarchyCallsMappedFunctions relies on this difference.
	 */
	static final Var initProxy = RT.var("clojure.core", "init-proxy");
	static final Var updateProxy = RT.var("clojure.core", "update-proxy");

	/**
	 * load-string evaluates every form in code and returns the value of the last one.
	 */
	static Object eval(String code) {
		return RT.var("clojure.core", "load-string").invoke(code);
	}

	/** Makes a Clojure function that keeps the arguments it is called with in seen and returns result. */
	static final IFn makeRecorder = (IFn) eval("(fn [seen result] (fn [& args] (reset! seen (vec args)) result))");

	/**
	 * The recorded vector starts with the proxy itself, since proxy functions receive it as their
	 * first argument, e.g. [h "a"] for getLogger("a").
	 */
	static Object recorder(Atom seen, Object result) {
		return makeRecorder.invoke(seen, result);
	}

	/**
	 * The ns form makes the proxy be evaluated in caribou.logger, and the tests expect its class
	 * to be the Hierarchy$0 imported above.
	 */
	static Hierarchy proxyHierarchy() {
		return (Hierarchy) eval("(ns caribou.logger)"
				+ " (proxy [org.apache.log4j.Hierarchy] [(org.apache.log4j.spi.RootLogger. org.apache.log4j.Level/DEBUG)])");
	}

	/**
	 * A fresh Hierarchy per call keeps appenders added in one test away from loggers used in
	 * another.
	 */
	static Logger logger() {
		return new Hierarchy(new RootLogger(Level.DEBUG)).getLogger("test");
	}

	@Test
	public void proxyLoadsHierarchy$0AndKeepsHierarchyBehaviour() {
		Hierarchy h = proxyHierarchy();
		assertSame(Hierarchy$0.class, h.getClass());
		Logger a = h.getLogger("a");
		assertSame(a, h.getLogger("a"));
		assertSame(a, h.exists("a"));
		assertNull(h.exists("b"));
		assertFalse(h.isDisabled(Level.INFO_INT));
		h.setThreshold("WARN");
		assertTrue(h.isDisabled(Level.INFO_INT));
		// With no clone mapping the call falls through to Object.clone, which throws because
		// Hierarchy does not implement Cloneable.
		try {
			((Hierarchy$0) h).clone();
			fail("Hierarchy is not Cloneable");
		} catch (CloneNotSupportedException expected) {
		}
	}

	@Test
	public void hierarchyCallsMappedFunctions() {
		Hierarchy h = proxyHierarchy();
		Atom seen = new Atom(null);
		Logger mapped = Logger.getLogger("mapped");
		initProxy.invoke(h, RT.map("getLogger", recorder(seen, mapped)));
		assertSame(mapped, h.getLogger("a"));
		assertEquals(RT.vector(h, "a"), seen.deref());

		updateProxy.invoke(h, RT.map("isDisabled", recorder(seen, true)));
		assertTrue(h.isDisabled(Level.INFO_INT));
		assertEquals(RT.vector(h, (long) Level.INFO_INT), seen.deref());
		// The getLogger mapping set by init-proxy still answers after update-proxy, so the map
		// holds two entries.
		assertSame(mapped, h.getLogger("b"));
		IPersistentMap mappings = (IPersistentMap) RT.var("clojure.core", "proxy-mappings").invoke(h);
		assertEquals(2, mappings.count());
	}

	@Test
	public void writerAppenderWritesThroughLayoutAboveThreshold() {
		StringWriter out = new StringWriter();
		WriterAppenderClosure0 appender = new WriterAppenderClosure0(new PatternLayout("%p %m%n"), out);
		appender.setThreshold(Level.INFO);
		Logger logger = logger();
		logger.addAppender(appender);
		// The logger's hierarchy is at DEBUG, so only the appender's INFO threshold drops this
		// message.
		logger.debug("hidden");
		logger.info("shown");
		assertEquals("INFO shown" + Layout.LINE_SEP, out.toString());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		logger.addAppender(new WriterAppenderClosure0(new PatternLayout("%m"), bytes));
		logger.warn("to a stream");
		assertEquals("to a stream", bytes.toString());
	}

	@Test
	public void writerAppenderCallsMappedFunctions() throws CloneNotSupportedException {
		StringWriter out = new StringWriter();
		WriterAppenderClosure0 appender = new WriterAppenderClosure0(new PatternLayout("%m"), out);
		Atom seen = new Atom(null);
		// Once append is mapped, the recorder takes the event in place of the appender's own
		// writing, so the writer stays empty.
		initProxy.invoke(appender, RT.map("append", recorder(seen, null)));
		Logger logger = logger();
		logger.addAppender(appender);
		logger.info("taken");
		PersistentVector call = (PersistentVector) seen.deref();
		assertSame(appender, call.nth(0));
		assertEquals("taken", ((LoggingEvent) call.nth(1)).getMessage());
		assertEquals("", out.toString());

		// requiresLayout gets its own atom so seen still holds the last append call, and the
		// append mapping survives the update.
		updateProxy.invoke(appender, RT.map("requiresLayout", recorder(new Atom(null), false)));
		assertFalse(appender.requiresLayout());
		logger.info("still taken");
		assertEquals("still taken", ((LoggingEvent) ((PersistentVector) seen.deref()).nth(1)).getMessage());

		updateProxy.invoke(appender, RT.map("setImmediateFlush", recorder(seen, null)));
		appender.setImmediateFlush(false);
		assertEquals(RT.vector(appender, Boolean.FALSE), seen.deref());

		updateProxy.invoke(appender, RT.map("clone", recorder(seen, out)));
		assertSame(out, appender.clone());
	}
}
