package cheshire;

import clojure.lang.AFunction;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The defonce of cheshire.factory/default-factory-options, the options that the namespace's own
 * factories are made with: an empty map.
 */
public class factory$fn__1712 extends AFunction
{
	public static final Var defaultFactoryOptionsVar = RT.var("cheshire.factory", "default-factory-options");

	public Object invoke() {
		// As with defonce, a var that already has a root keeps it.
		if (!defaultFactoryOptionsVar.hasRoot())
		{
			defaultFactoryOptionsVar.bindRoot(PersistentArrayMap.EMPTY);
		}
		return null;
	}

}
