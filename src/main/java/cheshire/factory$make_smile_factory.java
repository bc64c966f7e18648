package cheshire;

import clojure.lang.AFunction;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.fasterxml.jackson.dataformat.smile.SmileGenerator;
import com.fasterxml.jackson.dataformat.smile.SmileParser;

/**
 * cheshire.factory/make-smile-factory: as make-json-factory, for a new SmileFactory, whose options
 * may also name Smile's parser and generator features, such as :write-header.
 */
public class factory$make_smile_factory extends AFunction
{
	public static final Class[] featureTypes = new Class[] { JsonFactory.Feature.class,
			JsonParser.Feature.class, JsonGenerator.Feature.class, SmileParser.Feature.class,
			SmileGenerator.Feature.class };

	public Object invoke(Object opts) {
		return factory$make_json_factory.configure(new SmileFactory(), opts, featureTypes);
	}

}
