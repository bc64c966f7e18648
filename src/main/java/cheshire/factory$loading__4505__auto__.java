package cheshire;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading step of the cheshire.factory namespace: refers clojure.core into it.
 */
public class factory$loading__4505__auto__ extends AFunction
{
	public static final Var referVar = RT.var("clojure.core", "refer");
	public static final Symbol coreSymbol = Symbol.intern(null, "clojure.core");

	public Object invoke() {
		return ((IFn) referVar.getRawRoot()).invoke(coreSymbol);
	}

}
