/*
 * Defines a log4j WriterAppender in which each overridden method can be replaced at run time by a
 * Clojure function. The functions sit in one volatile persistent map keyed by method name. Each
 * override looks up its own name there. If a function is found, it is called with the appender
 * first and the Java arguments after it. If not, the WriterAppender behaviour runs. Callers
 * install the map with __initClojureFnMappings and then merge further entries with
 * __updateClojureFnMappings.
 */
package clj_logging_config.log4j.proxy$org.apache.log4j;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Layout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Overloaded Java methods would share one map key, since lookups use the bare method name.
 */
public class WriterAppenderClosure0 extends org.apache.log4j.WriterAppender 
  implements clojure.lang.IProxy {

	public WriterAppenderClosure0() {
    super();
  }

  /**
   * A superclass constructor that calls one of the overrides below finds the map still null, and
   * so runs the superclass version.
   */
  public WriterAppenderClosure0(Layout p0, OutputStream p1) {
    super(p0, p1);
  }

  public WriterAppenderClosure0(Layout p0, Writer p1) {
    super(p0, p1);
  }
  
  /**
   * It is null until initialised, and RT.get on null yields null, so an uninitialised appender
   * behaves exactly like a plain WriterAppender. Being volatile, a replaced map is seen by logging
   * threads without locking.
   */
  private volatile clojure.lang.IPersistentMap __clojureFnMap;
  
  /**
   * This replaces the whole map, dropping any functions installed before.
   */
  public void __initClojureFnMappings(clojure.lang.IPersistentMap m) {
    __clojureFnMap = m;
  }
  
  /**
   * Calling cons with a map argument merges its entries into the current map, and its keys win.
   * This dereferences the current map, so init must have run first.
   */
  public void __updateClojureFnMappings(clojure.lang.IPersistentMap m) {
    __clojureFnMap = (clojure.lang.IPersistentMap) (__clojureFnMap.cons(m));
  }
  
  /**
   * The result is the persistent map itself, which callers cannot mutate.
   */
  public clojure.lang.IPersistentMap __getClojureFnMappings() {
    return __clojureFnMap;
  }
  public void setEncoding(String p0) {
    // This lookup-then-dispatch step is repeated in every override below: a missing key, or one
    // bound to nil, selects the superclass method.
    Object f = clojure.lang.RT.get(__clojureFnMap,"setEncoding");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.setEncoding(p0);
    }
  }

  public void setWriter(Writer p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"setWriter");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.setWriter(p0);
    }
  }

  public void writeFooter() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"writeFooter");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.writeFooter();
    }
  }

  public boolean equals(Object p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"equals");
    // The function must return a java.lang.Boolean, because any other result fails the cast and
    // nil fails on booleanValue.
    return f != null? ((Boolean) ((clojure.lang.IFn) f).invoke(this, p0)).booleanValue() : super.equals(p0);
  }

  public void addFilter(Filter p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"addFilter");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.addFilter(p0);
    }
  }

  public String getEncoding() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"getEncoding");
    // The function's result is cast to String, so any other non-nil type throws ClassCastException
    // here.
    return f != null? (String) ((clojure.lang.IFn) f).invoke(this) : super.getEncoding();
  }

  public String toString() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"toString");
    return f != null? (String) ((clojure.lang.IFn) f).invoke(this) : super.toString();
  }

  public boolean checkEntryConditions() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"checkEntryConditions");
    return f != null? ((Boolean) ((clojure.lang.IFn) f).invoke(this)).booleanValue() : super.checkEntryConditions();
  }

  public Filter getFilter() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"getFilter");
    return f != null? (Filter) ((clojure.lang.IFn) f).invoke(this) : super.getFilter();
  }

  public void doAppend(LoggingEvent p0) {
    // With a function bound to doAppend, the superclass dispatch is skipped entirely. The function
    // alone decides whether append is ever reached.
    Object f = clojure.lang.RT.get(__clojureFnMap,"doAppend");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.doAppend(p0);
    }
  }

  public Priority getThreshold() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"getThreshold");
    return f != null? (Priority) ((clojure.lang.IFn) f).invoke(this) : super.getThreshold();
  }

  
  public OutputStreamWriter createWriter(OutputStream stream) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"createWriter");
    // The cast covers both branches, so the function must return an OutputStreamWriter or nil.
    return (OutputStreamWriter)(f != null? ((clojure.lang.IFn) f).invoke(this, stream) : super.createWriter(stream));
  }

  public boolean getImmediateFlush() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"getImmediateFlush");
    // This follows the same Boolean contract as equals, and a nil result throws.
    return (f != null)? ((Boolean) ((clojure.lang.IFn) f).invoke(this)).booleanValue() : super.getImmediateFlush();
  }

  public ErrorHandler getErrorHandler() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"getErrorHandler");
    return f != null? (ErrorHandler) ((clojure.lang.IFn) f).invoke(this) : super.getErrorHandler();
  }

  
  public void closeWriter() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"closeWriter");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.closeWriter();
    }
  }

  public void activateOptions() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"activateOptions");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.activateOptions();
    }
  }

  public void setErrorHandler(ErrorHandler p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"setErrorHandler");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.setErrorHandler(p0);
    }
  }

  public void writeHeader() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"writeHeader");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.writeHeader();
    }
  }

  public boolean shouldFlush(LoggingEvent p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"shouldFlush");
    return f != null ? ((Boolean) ((clojure.lang.IFn) f).invoke(this, p0)).booleanValue() : super.shouldFlush(p0);
  }

  public void setLayout(Layout p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"setLayout");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.setLayout(p0);
    }
  }

  public void clearFilters() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"clearFilters");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.clearFilters();
    }
  }

  public void setImmediateFlush(boolean p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"setImmediateFlush");
    // The primitive flag is boxed to the shared Boolean constants before being passed, since
    // IFn.invoke takes only objects.
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0?Boolean.TRUE:Boolean.FALSE);
    } else {
      super.setImmediateFlush(p0);
    }
  }

  
  public void reset() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"reset");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.reset();
    }
  }

  public boolean isAsSevereAsThreshold(Priority p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"isAsSevereAsThreshold");
    return f != null? ((Boolean) ((clojure.lang.IFn) f).invoke(this, p0)).booleanValue() : super.isAsSevereAsThreshold(p0);
  }

  public void setName(String p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"setName");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.setName(p0);
    }
  }

  public void setThreshold(Priority p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"setThreshold");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.setThreshold(p0);
    }
  }

  /**
   * A function here runs whenever the superclass doAppend reaches append, and it fully replaces
   * the writing done by subAppend.
   */
  public void append(LoggingEvent p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"append");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.append(p0);
    }
  }

  public boolean requiresLayout() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"requiresLayout");
    return f != null? ((Boolean) ((clojure.lang.IFn) f).invoke(this)).booleanValue() : super.requiresLayout();
  }

  public Object clone() throws CloneNotSupportedException {
    Object f = clojure.lang.RT.get(__clojureFnMap,"clone");
    // The function's result is returned uncast, so a function bound to clone may return an object
    // of any type.
    return f != null? ((clojure.lang.IFn) f).invoke(this) : super.clone();
  }

  public void subAppend(LoggingEvent p0) {
    Object f = clojure.lang.RT.get(__clojureFnMap,"subAppend");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this, p0);
    } else {
      super.subAppend(p0);
    }
  }

  public Layout getLayout() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"getLayout");
    return f != null? (Layout) ((clojure.lang.IFn) f).invoke(this) : super.getLayout();
  }

  public int hashCode() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"hashCode");
    // Any Number is accepted and narrowed with intValue, so a Long of 4294967297 becomes 1.
    return f != null? ((Number) ((clojure.lang.IFn) f).invoke(this)).intValue() : super.hashCode();
  }

  /**
   * A function bound to close also replaces the superclass footer writing and writer closing,
   * unless it calls them itself.
   */
  public void close() {
    Object f = clojure.lang.RT.get(__clojureFnMap,"close");
    if (f != null) {
      ((clojure.lang.IFn) f).invoke(this);
    } else {
      super.close();
    }
  }

}
