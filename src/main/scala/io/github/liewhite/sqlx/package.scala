/*
 * Builds, at compile time, a CREATE TABLE IF NOT EXISTS statement for a case class from its
 * constructor fields. Each field becomes a column, and a field carrying Unique gets a UNIQUE
 * constraint. A MySQL Quill context's migrate then runs that statement, taking it from a given
 * Table instance.
 */
package io.github.liewhite.sqlx

import scala.quoted.*
import io.getquill.*

case class DBConfig(host: String, username: String, db: String, password: Option[String] = None, port: Option[Int] = None)

case class Table[T](create: String)

object Table {
    inline def derived[T]: Table[T] = ${ derivedImpl[T] }

    def derivedImpl[T: Type](using Quotes) = {
        import quotes.reflect.*
        // Columns are matched by the simple name of the field's type, so a field of any other type
        // makes this lookup throw and the macro expansion fail.
        val types = Map("Long" -> "BIGINT", "BigInt" -> "DECIMAL(65)", "String" -> "TEXT", "ZonedDateTime" -> "DATETIME")
        val t = TypeRepr.of[T]
        val columns = t.typeSymbol.primaryConstructor.paramSymss.flatten.map { p =>
            val unique = p.hasAnnotation(TypeRepr.of[annotation.Unique].typeSymbol)
            s"${p.name} ${types(t.memberType(p).typeSymbol.name)}${if unique then " UNIQUE" else ""}"
        }
        // Example: case class F(id: Long, @Unique name: String) gives CREATE TABLE IF NOT EXISTS F
        // (id BIGINT, name TEXT UNIQUE).
        '{ Table[T](${ Expr(s"CREATE TABLE IF NOT EXISTS ${t.typeSymbol.name} (${columns.mkString(", ")})") }) }
    }
}

class QuillMysqlContext(ds: javax.sql.DataSource) extends MysqlJdbcContext(Literal, ds) {
    export io.getquill.{query, autoQuote, defaultParser}

    /**
     * Runs the statement with no bound parameters.
     */
    def migrate[T](using t: Table[T]) = executeAction(t.create)(io.getquill.context.ExecutionInfo.unknown, ())
}

package annotation {
    class Unique extends scala.annotation.StaticAnnotation
}
