/*
 * Drops table F, runs main, then checks that F holds at least one row before dropping it again.
 */
package main

class MainTest {
    def testMain(): Unit = {
        val s = java.sql.DriverManager.getConnection("jdbc:mysql://localhost/test", "sa", "123").createStatement
        s.execute("DROP TABLE IF EXISTS F")
        main
        assert(s.executeQuery("SELECT * FROM F").next())
        s.execute("DROP TABLE F")
    }
}
