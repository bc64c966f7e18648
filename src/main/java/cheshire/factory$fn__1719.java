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

	public Object invoke() {
		return defonceFactory(jsonFactoryVar, makeJsonFactoryVar);
	}

	/**
	 * As with defonce, binds factoryVar to make called on default-factory-options only where it has
	 * no root yet, so a reload keeps the factory.
	 */
	public static Object defonceFactory(Var factoryVar, Var make) {
		if (!factoryVar.hasRoot())
		{
			factoryVar.bindRoot(((IFn) make.getRawRoot()).invoke(factory$fn__1712.defaultFactoryOptionsVar.getRawRoot()));
		}
		return null;
	}

}
