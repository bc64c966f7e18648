;; Uses cheshire.factory and the two log4j proxy classes as a Clojure program does.
(require 'cheshire.factory)
(import '[java.io ByteArrayOutputStream StringWriter])

(defn write-map [factory out m]
  (with-open [g (.createGenerator factory out)]
    (.writeStartObject g)
    (doseq [[k v] m] (.writeObjectField g (name k) v))
    (.writeEndObject g)))

(defn read-map [parser]
  (with-open [p parser]
    (.nextToken p)
    (loop [m {}]
      (if (= (.nextToken p) com.fasterxml.jackson.core.JsonToken/END_OBJECT)
        m
        (let [k (keyword (.getCurrentName p))]
          (.nextToken p)
          (recur (assoc m k (.getText p))))))))

(def data {:name "cheshire" :kind "json"})

(let [json (cheshire.factory/make-json-factory {:quote-field-names false :allow-unquoted-field-names true})
      out (StringWriter.)]
  (write-map json out data)
  (println "JSON: " (str out))
  (println "read: " (read-map (.createParser json (str out)))))

(let [smile (cheshire.factory/make-smile-factory {})
      out (ByteArrayOutputStream.)]
  (write-map smile out data)
  (println "Smile:" (count (.toByteArray out)) "bytes")
  (println "read: " (read-map (.createParser smile (.toByteArray out)))))

(ns caribou.logger)
(let [hierarchy (proxy [org.apache.log4j.Hierarchy] [(org.apache.log4j.spi.RootLogger. org.apache.log4j.Level/DEBUG)])
      out (java.io.StringWriter.)
      logger (.getLogger hierarchy "example")]
  (.addAppender logger (clj_logging_config.log4j.proxy$org.apache.log4j.WriterAppenderClosure0.
                        (org.apache.log4j.PatternLayout. "%p %c - %m%n") out))
  (.info logger "first line")
  (.warn logger "second line")
  (println "logged through" (.getName (class hierarchy)))
  (print (str out))
  (flush))
