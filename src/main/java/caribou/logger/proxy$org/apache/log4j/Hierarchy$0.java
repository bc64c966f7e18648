/*
 * Extends the log4j logger Hierarchy as a Clojure proxy whose behaviour can be replaced method by
 * method while the program runs. One volatile field holds a persistent map from method-name
 * strings to Clojure functions. Each overridden method looks up its own name in that map. When a
 * function is found, the method calls it with this proxy first and its own arguments after;
 * otherwise it defers to the Hierarchy implementation. __initClojureFnMappings installs the map
 * and __updateClojureFnMappings extends it, and until a map is installed RT.get on the null field
 * yields null, so calls reach the superclass.
 */
package caribou.logger.proxy$org.apache.log4j;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.Category;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.or.ObjectRenderer;
import org.apache.log4j.or.RendererMap;
import org.apache.log4j.spi.HierarchyEventListener;
import org.apache.log4j.spi.LoggerFactory;
import org.apache.log4j.spi.ThrowableRenderer;

public class Hierarchy$0 extends Hierarchy implements IProxy {
	/**
	 * Volatile so that a map swapped in by one thread is seen by callers on other threads; the map
	 * itself is persistent and is replaced as a whole, never changed in place.
	 */
	private volatile IPersistentMap __clojureFnMap;

	public Hierarchy$0(Logger root) {
		// The map field is still null here, so any overridden method reached during construction
		// falls back to the Hierarchy version.
		super(root);
	}

	public void __initClojureFnMappings(IPersistentMap m) {
		__clojureFnMap = m;
	}

	public void __updateClojureFnMappings(IPersistentMap m) {
		// cons with a map argument adds each of its entries to the current map, so an entry for a
		// name that is already present replaces that name's function. This reads the field first,
		// so a map must already have been installed.
		__clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
	}

	public IPersistentMap __getClojureFnMappings() {
		return __clojureFnMap;
	}

	public void emitNoAppenderWarning(Category cat) {
		// The lookup key is the bare method name. The function receives the proxy and the
		// Category, and for void methods like this one its return value is discarded.
		Object fn = RT.get(__clojureFnMap, "emitNoAppenderWarning");
		if (fn != null) {
			((IFn) fn).invoke(this, cat);
		
		} else {
			super.emitNoAppenderWarning(cat);
		}
	}

	public boolean equals(Object o) {
		Object fn = RT.get(__clojureFnMap, "equals");
		if (fn != null) {
			// The function's result is cast to Boolean and unboxed, so a non-Boolean result throws
			// ClassCastException and nil throws NullPointerException.
			return ((Boolean) ((IFn) fn).invoke(this, o)).booleanValue();
		
		} else {
			return super.equals(o);
		}
	}

	public void addRenderer(Class classToRender, ObjectRenderer or) {
		Object fn = RT.get(__clojureFnMap, "addRenderer");
		if (fn != null) {
			((IFn) fn).invoke(this, classToRender, or);
		
		} else {
			super.addRenderer(classToRender, or);
		}
	}

	public void setRenderer(Class renderedClass, ObjectRenderer or) {
		Object fn = RT.get(__clojureFnMap, "setRenderer");
		if (fn != null) {
			((IFn) fn).invoke(this, renderedClass, or);
		
		} else {
			super.setRenderer(renderedClass, or);
		}
	}

	public String toString() {
		Object fn = RT.get(__clojureFnMap, "toString");
		if (fn != null) {
			// A nil result passes the String cast and is returned as null.
			return (String) ((IFn) fn).invoke(this);
		
		} else {
			return super.toString();
		}
	}

	public boolean isDisabled(int level) {
		Object fn = RT.get(__clojureFnMap, "isDisabled");
		if (fn != null) {
			// The int level is boxed with Numbers.num before the call, and the result must be a
			// Boolean for the same reason as in equals.
			return ((Boolean) ((IFn) fn).invoke(this,
					Numbers.num(level))).booleanValue();
		
		} else {
			return super.isDisabled(level);
		}
	}

	public void addHierarchyEventListener(HierarchyEventListener listener) {
		Object fn = RT.get(__clojureFnMap,
				"addHierarchyEventListener");
		if (fn != null) {
			((IFn) fn).invoke(this, listener);
		
		} else {
			super.addHierarchyEventListener(listener);
		}
	}

	public void resetConfiguration() {
		Object fn = RT.get(__clojureFnMap, "resetConfiguration");
		if (fn != null) {
			((IFn) fn).invoke(this);
		
		} else {
			super.resetConfiguration();
		}
	}

	public Logger getLogger(String name, LoggerFactory factory) {
		// Both getLogger overloads share the key "getLogger", so one installed function must
		// accept either (this, name, factory) or (this, name).
		Object fn = RT.get(__clojureFnMap, "getLogger");
		if (fn != null) {
			return (Logger) ((IFn) fn).invoke(this, name, factory);
		
		} else {
			return super.getLogger(name, factory);
		}
	}

	public Level getThreshold() {
		Object fn = RT.get(__clojureFnMap, "getThreshold");
		if (fn != null) {
			return (Level) ((IFn) fn).invoke(this);
		
		} else {
			return super.getThreshold();
		}
	}

	public Logger exists(String name) {
		Object fn = RT.get(__clojureFnMap, "exists");
		if (fn != null) {
			return (Logger) ((IFn) fn).invoke(this, name);
		
		} else {
			return super.exists(name);
		}
	}

	public void setThreshold(String levelStr) {
		Object fn = RT.get(__clojureFnMap, "setThreshold");
		if (fn != null) {
			((IFn) fn).invoke(this, levelStr);
		
		} else {
			super.setThreshold(levelStr);
		}
	}

	public void clear() {
		Object fn = RT.get(__clojureFnMap, "clear");
		if (fn != null) {
			((IFn) fn).invoke(this);
		
		} else {
			super.clear();
		}
	}

	public void setThreshold(Level l) {
		// Both setThreshold overloads share one key, so the installed function receives either a
		// String or a Level as its second argument.
		Object fn = RT.get(__clojureFnMap, "setThreshold");
		if (fn != null) {
			((IFn) fn).invoke(this, l);
		
		} else {
			super.setThreshold(l);
		}
	}

	public ThrowableRenderer getThrowableRenderer() {
		Object fn = RT.get(__clojureFnMap, "getThrowableRenderer");
		if (fn != null) {
			return (ThrowableRenderer) ((IFn) fn).invoke(this);
		
		} else {
			return super.getThrowableRenderer();
		}
	}

	public void fireAddAppenderEvent(Category logger, Appender appender) {
		Object fn = RT.get(__clojureFnMap, "fireAddAppenderEvent");
		if (fn != null) {
			((IFn) fn).invoke(this, logger, appender);
		
		} else {
			super.fireAddAppenderEvent(logger, appender);
		}
	}

	public Logger getRootLogger() {
		Object fn = RT.get(__clojureFnMap, "getRootLogger");
		if (fn != null) {
			return (Logger) ((IFn) fn).invoke(this);
		
		} else {
			return super.getRootLogger();
		}
	}

	public Logger getLogger(String name) {
		Object fn = RT.get(__clojureFnMap, "getLogger");
		if (fn != null) {
			return (Logger) ((IFn) fn).invoke(this, name);
		
		} else {
			return super.getLogger(name);
		}
	}

	public RendererMap getRendererMap() {
		Object fn = RT.get(__clojureFnMap, "getRendererMap");
		if (fn != null) {
			return (RendererMap) ((IFn) fn).invoke(this);
		
		} else {
			return super.getRendererMap();
		}
	}

	public void setDisableOverride(String value) {
		Object fn = RT.get(__clojureFnMap, "setDisableOverride");
		if (fn != null) {
			((IFn) fn).invoke(this, value);
		
		} else {
			super.setDisableOverride(value);
		}
	}

	public void setThrowableRenderer(ThrowableRenderer throwableRenderer) {
		Object fn = RT.get(__clojureFnMap,
				"setThrowableRenderer");
		if (fn != null) {
			((IFn) fn).invoke(this, throwableRenderer);
		
		} else {
			super.setThrowableRenderer(throwableRenderer);
		}
	}

	public Enumeration getCurrentCategories() {
		Object fn = RT.get(__clojureFnMap,
				"getCurrentCategories");
		if (fn != null) {
			// The function's result must be an Enumeration or nil; anything else fails the cast.
			return (Enumeration) ((IFn) fn).invoke(this);
		
		} else {
			return super.getCurrentCategories();
		}
	}

	public void shutdown() {
		Object fn = RT.get(__clojureFnMap, "shutdown");
		if (fn != null) {
			((IFn) fn).invoke(this);
		
		} else {
			super.shutdown();
		}
	}

	public Enumeration getCurrentLoggers() {
		Object fn = RT.get(__clojureFnMap,
				"getCurrentLoggers");
		if (fn != null) {
			return (Enumeration) ((IFn) fn).invoke(this);
		
		} else {
			return super.getCurrentLoggers();
		}
	}

	public void overrideAsNeeded(String override) {
		Object fn = RT.get(__clojureFnMap, "overrideAsNeeded");
		if (fn != null) {
			((IFn) fn).invoke(this, override);
		
		} else {
			super.overrideAsNeeded(override);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		Object fn = RT.get(__clojureFnMap, "clone");
		if (fn != null) {
			// The result is returned without a cast, so the function may return any object.
			return ((IFn) fn).invoke(this);
		
		} else {
			return super.clone();
		}
	}

	public int hashCode() {
		Object fn = RT.get(__clojureFnMap, "hashCode");
		if (fn != null) {
			// Any Number result is accepted and narrowed with intValue; for example, a Long 42
			// gives 42.
			return ((Number) ((IFn) fn).invoke(this)).intValue();
		
		} else {
			return super.hashCode();
		}
	}

}
