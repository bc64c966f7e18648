package cheshire;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The defonce of cheshire.factory/json-factory: make-json-factory called on default-factory-options.
 */
public class factory$fn__1719 extends AFunction
{
	public static final Var jsonFactoryVar = RT.var("cheshire.factory", "json-factory");
	public static final Var makeJsonFactoryVar = RT.var("cheshire.factory", "make-json-factory");
	public static final Var defaultFactoryOptionsVar = RT.var("cheshire.factory", "default-factory-options");

	public Object invoke() {
		// As with defonce, a var that already has a root keeps it, so a reload keeps the factory.
		if (!jsonFactoryVar.hasRoot())
		{
			jsonFactoryVar.bindRoot(((IFn) makeJsonFactoryVar.getRawRoot()).invoke(defaultFactoryOptionsVar.getRawRoot()));
		}
		return null;
	}

}
