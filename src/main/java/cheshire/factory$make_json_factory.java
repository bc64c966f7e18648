package cheshire;

import clojure.lang.AFunction;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.util.Map;

/**
 * cheshire.factory/make-json-factory: returns a new JsonFactory set by opts, a map (nil allowed)
 * from keywords that name Jackson features, such as :allow-comments, to true or false.
 */
public class factory$make_json_factory extends AFunction
{
	public static final Class[] featureTypes = new Class[] { JsonFactory.Feature.class,
			JsonParser.Feature.class, JsonGenerator.Feature.class };

	public Object invoke(Object opts) {
		return configure(new JsonFactory(), opts, featureTypes);
	}

	/**
	 * Turns each feature of the given types whose name is a key of opts, in upper case with
	 * underscores, on where its value is truthy and off where it is false or nil. Keys that name
	 * no feature are passed over.
	 */
	public static JsonFactory configure(JsonFactory factory, Object opts, Class[] types) {
		try
		{
			for (ISeq s = RT.seq(opts); s != null; s = s.next())
			{
				Map.Entry entry = (Map.Entry) s.first();
				String name = ((Keyword) entry.getKey()).getName().toUpperCase().replace('-', '_');
				Boolean on = RT.booleanCast(entry.getValue()) ? Boolean.TRUE : Boolean.FALSE;
				for (Class type : types)
				{
					for (Object feature : type.getEnumConstants())
					{
						if (((Enum) feature).name().equals(name))
						{
							factory.getClass().getMethod("configure", type, Boolean.TYPE).invoke(factory, feature, on);
						}
					}
				}
			}
			return factory;
		}
		catch (Exception e)
		{
			throw Util.sneakyThrow(e);
		}
	}

}
