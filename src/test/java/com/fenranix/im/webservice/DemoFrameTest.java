/*
 * Drives DemoFrame's Swing buttons by reflection and checks two things after each click: the text
 * the frame reports, and the rows the web service leaves in the MariaDB tables mt, mo and rpt.
 * startAsMainDoes runs once and loads the system properties before any frame exists. setUp then
 * empties the three tables and builds a fresh RecordingFrame for every test. Most tests must click
 * jBtnInit first, because sending and receiving go through the connection that init opens.
 */
package com.fenranix.im.webservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs against the SMsg stand-in and MariaDB that stubs/start brings up.
public class DemoFrameTest
{
    /**
     * Opened once for all tests and used directly, apart from the frame, to seed tables and read
     * back what a click stored.
     */
    private static Connection db;

    private RecordingFrame frame;

    /**
     * Keeps the last text given to showMessage, so click can return the frame's report as a
     * string.
     */
    static class RecordingFrame extends DemoFrame
    {
        private static final long serialVersionUID = 1L;
        String message;

        void showMessage(String message)
        {
            this.message = message;
        }
    }

    /**
     * Calls the private static loader the way main does, so the settings the frame and HTTPS rely
     * on are in place before setUp builds a frame.
     */
    @BeforeClass
    public static void startAsMainDoes() throws Exception
    {
        Method load = DemoFrame.class.getDeclaredMethod("loadAndSetSystemProperty");
        load.setAccessible(true);
        load.invoke(null);
        db = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/mas", "dbi", "dbi");
    }

    /**
     * Empties the tables so each test sees only its own rows, and points the frame's IP field at
     * the local machine.
     */
    @Before
    public void setUp() throws Exception
    {
        Statement st = db.createStatement();
        st.executeUpdate("DELETE FROM mt");
        st.executeUpdate("DELETE FROM mo");
        st.executeUpdate("DELETE FROM rpt");
        frame = new RecordingFrame();
        text("jtextIP").setText("127.0.0.1");
    }

    @After
    public void tearDown()
    {
        frame.dispose();
    }

    /**
     * The first init uses the frame's default fields and succeeds; a wrong database password must
     * give the database error, not the generic one.
     */
    @Test
    public void initConnectsToTheDatabase() throws Exception
    {
        assertEquals("操作成功", click("jBtnInit"));
        text("jpasswordDBPwd").setText("wrong");
        assertEquals("连接数据库出错", click("jBtnInit"));
    }

    /**
     * The range 13900000000-13900000002 expands to three numbers; with the comma-separated
     * 13900000009 that makes four mt rows, read in id order.
     */
    @Test
    public void sendStoresOneRowAMobile() throws Exception
    {
        click("jBtnInit");
        text("jtextMobile").setText("13900000000-13900000002,13900000009");
        text("jtextContent").setText("hello 你好");
        text("jtextSmID").setText("12");
        text("jtextSrcID").setText("7");
        assertEquals("操作成功", click("jBtnSend"));
        assertEquals("13900000000 13900000001 13900000002 13900000009 ",
                     rows("SELECT mobile FROM mt WHERE content = 'hello 你好' AND sm_id = 12 AND src_id = 7 ORDER BY id"));

        // An empty SrcID still stores a row; the expected src_id equals the SmID of 12.
        text("jtextMobile").setText("13900000005");
        text("jtextSrcID").setText("");
        assertEquals("操作成功", click("jBtnSend"));
        assertEquals("12 ", rows("SELECT src_id FROM mt WHERE mobile = '13900000005'"));
    }

    /**
     * Each non-integer id is refused before anything is sent, so mt stays empty.
     */
    @Test
    public void sendRefusesIdsThatAreNotIntegers() throws Exception
    {
        click("jBtnInit");
        text("jtextSmID").setText("abc");
        assertEquals("smID只能为整数", click("jBtnSend"));
        text("jtextSmID").setText("10");
        text("jtextSrcID").setText("x");
        assertEquals("SrcID只能为整数", click("jBtnSend"));
        assertEquals("", rows("SELECT id FROM mt"));
    }

    /**
     * A WAP push with no URL is refused and stores nothing; once a URL is given, it lands in
     * mt.url.
     */
    @Test
    public void wapPushStoresItsUrl() throws Exception
    {
        click("jBtnInit");
        click("jRadioButtonWapPush");
        assertEquals("请输入Wap Push的链接地址！", click("jBtnSend"));
        assertEquals("", rows("SELECT id FROM mt"));

        text("jTextFieldUrl").setText("http://wap.example.com/a");
        assertEquals("操作成功", click("jBtnSend"));
        assertEquals("http://wap.example.com/a ", rows("SELECT url FROM mt"));
    }

    /**
     * In PDU mode, the trimmed content text is stored as bytes in the default charset. The numeric
     * and fee columns must hold the fixed values the frame sends when those fields are left
     * untouched.
     */
    @Test
    public void pduStoresTheContentBytesAndValues() throws Exception
    {
        click("jBtnInit");
        click("jRadioButtonPDU");
        assertEquals("操作成功", click("jBtnSend"));
        ResultSet rs = db.createStatement().executeQuery("SELECT pdu, msg_fmt, tp_pid, tp_udhi, fee_terminal_id,"
                                                         + " fee_type, fee_code, fee_user_type FROM mt");
        assertTrue(rs.next());
        assertArrayEquals(text("jtextContent").getText().trim().getBytes(), rs.getBytes(1));
        assertEquals("1 2 3 test_feeTerminalID test_feeType test_feeCode 4", rs.getInt(2) + " " + rs.getInt(3) + " "
                     + rs.getInt(4) + " " + rs.getString(5) + " " + rs.getString(6) + " " + rs.getString(7) + " "
                     + rs.getInt(8));
        assertFalse(rs.next());
    }

    /**
     * Seeds one uplink row and one report row under api_code dbi. The trailing null is the time
     * column, which the insert leaves unset. The second click of each button is empty because
     * reading a row deletes it.
     */
    @Test
    public void receiveShowsWaitingMessagesOnce() throws Exception
    {
        click("jBtnInit");
        Statement st = db.createStatement();
        st.executeUpdate("INSERT INTO mo (api_code, mobile, src_id, content) VALUES ('dbi', '13900000001', 10, 'up 1')");
        st.executeUpdate("INSERT INTO rpt (api_code, sm_id, mobile, rpt_code, rpt_desc) VALUES ('dbi', 10, '13900000001', 0, 'DELIVRD')");
        assertEquals("13900000001, 10, up 1, null", click("jBtnRecvSM"));
        assertEquals("", click("jBtnRecvSM"));
        assertEquals("10, 13900000001, 0, DELIVRD, null", click("jBtnRecvRPT"));
        assertEquals("", click("jBtnRecvRPT"));
    }

    @Test
    public void releaseClosesTheConnection() throws Exception
    {
        click("jBtnInit");
        assertEquals("操作成功", click("jBtnRelease"));
    }

    /**
     * The Https button is found by its label rather than by a field. Clicking it must switch the
     * port to 443, and init must then succeed through the settings loaded in startAsMainDoes.
     */
    @Test
    public void httpsTrustsTheStoreOfTheSettings() throws Exception
    {
        find(frame.getContentPane(), "Https").doClick();
        assertEquals("443", text("jtextWebport").getText());
        assertEquals("操作成功", click("jBtnInit"));
    }

    @Test
    public void noServerGivesOtherError() throws Exception
    {
        // Port 0 lets the system pick a free port; closing the socket leaves nothing listening
        // there, so init fails with the generic error.
        ServerSocket socket = new ServerSocket(0);
        text("jtextWebport").setText(String.valueOf(socket.getLocalPort()));
        socket.close();
        assertEquals("出现其他错误", click("jBtnInit"));
    }

    private Object field(String name) throws Exception
    {
        // Looked up on DemoFrame itself, because getDeclaredField on RecordingFrame would not see
        // DemoFrame's private fields.
        Field f = DemoFrame.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(frame);
    }

    private JTextComponent text(String name) throws Exception
    {
        return (JTextComponent) field(name);
    }

    private String click(String button) throws Exception
    {
        // Cleared so a click that reports nothing yields "null" instead of the previous click's
        // text.
        frame.message = null;
        ((AbstractButton) field(button)).doClick();
        // doClick runs the listeners on this thread before returning; trim drops the trailing
        // newline of received rows.
        return String.valueOf(frame.message).trim();
    }

    /**
     * Searches depth-first and returns the first button whose text equals label, or null if none
     * matches.
     */
    private static AbstractButton find(Container container, String label)
    {
        for (Component c : container.getComponents())
        {
            if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText()))
                return (AbstractButton) c;
            AbstractButton found = c instanceof Container ? find((Container) c, label) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Joins the first column of every row, each followed by a space, so "" means no rows; rows 12
     * and 13 give "12 13 ".
     */
    private static String rows(String sql) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        ResultSet rs = db.createStatement().executeQuery(sql);
        while (rs.next())
            sb.append(rs.getString(1)).append(" ");
        return sb.toString();
    }
}
