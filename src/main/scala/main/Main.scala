/*
 * Connects to MySQL through a Hikari pool built from a DBConfig, migrates F, inserts one F row,
 * then reads every F row back and prints it.
 */
package main

import io.github.liewhite.common.given
import com.zaxxer.hikari.HikariDataSource
import io.github.liewhite.sqlx.*

import java.time.ZonedDateTime
import io.github.liewhite.sqlx.annotation.*

case class F(
    @Unique() fId: Long,
    a: BigInt,
    b: String,
    c: ZonedDateTime
) derives Table

@main
def main: Unit = {
    val config = DBConfig(
        "localhost",
        "sa",
        "test",
        password = Some("123")
    )

    var prefix = "jdbc:mysql://"
    var defaultPort = 3306
    var port = config.port.getOrElse(defaultPort)

    val datasource = HikariDataSource()
    datasource.setJdbcUrl(s"${prefix}${config.host}:${port}/${config.db}")
    datasource.setUsername(config.username)
    // The password is set only when one is present; None leaves the pool's password unset.
    config.password.foreach(datasource.setPassword(_))
    val ctx = QuillMysqlContext(datasource)
    import ctx.{*, given}
    ctx.migrate[F]
    ctx.run(query[F].insertValue(lift(F(123, BigInt(10), "str", ZonedDateTime.now()))))

    val rows = ctx.run(query[F])
    rows.foreach(println)
}
