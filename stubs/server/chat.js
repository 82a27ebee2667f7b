// The chat stand-in: socket.io namespace "/mc.service.example/chat" (the app's BuildConfig.SocketURL reached through
// ServerAddress), on the stored members and messages of the stand-in server.
const NAMESPACE = '/mc.service.example/chat';

class Chat {
  constructor() {
    this.connected = new Map(); // MATRIID -> number of logged-in sockets
    this.store = null;
    this.api = null;
    this.nsp = null;
  }

  isConnected(id) {
    return (this.connected.get(id) || 0) > 0;
  }

  attach(io, store, api) {
    this.store = store;
    this.api = api;
    this.nsp = io.of(NAMESPACE);
    this.nsp.on('connection', (socket) => this.onConnection(socket));
  }

  get data() {
    return this.store.data;
  }

  onConnection(socket) {
    const on = (event, handler) => socket.on(event, (payload) => {
      let body = payload;
      if (typeof body === 'string') {
        try { body = JSON.parse(body); } catch (e) { body = {}; }
      }
      try {
        handler(body || {});
      } catch (e) {
        console.error(`chat ${event}:`, e);
      }
    });
    on('Login', (p) => this.withMember(socket, 'RESPLOGIN', p,
      (me) => ({ RESPONSECODE: 1, ERRCODE: 0, MSG: '', MATRIID: me.MATRIID, TimeStamp: Date.now() })));
    on('MyChatList', (p) => this.withMember(socket, 'RESPMYCHAT', p, (me) => this.chatList(me)));
    on('MsgDelete', (p) => this.withMember(socket, 'RESPDELETE', p, (me) => this.deleteChat(me, p)));
    on('SendMessage', (p) => this.withMember(socket, 'RESPSEND', p, (me) => this.send(me, p)));
    on('ChatHistory', (p) => this.withMember(socket, 'RESPHISTORY', p, (me) => this.history(me, p)));
    socket.on('disconnect', () => this.leave(socket));
  }

  leave(socket) {
    const id = socket.data.member;
    if (!id) return;
    this.connected.set(id, Math.max(0, (this.connected.get(id) || 1) - 1));
    socket.leave(id);
    socket.data.member = null;
  }

  // Every event carries the member's session (MATRIID, TOKENID); the first valid one binds the socket to the member.
  withMember(socket, reply, p, handler) {
    this.api.base = `http://${socket.handshake.headers.host}`;
    const member = this.api.session({ ID: p.MATRIID, TOKENID: p.TOKENID });
    if (!member) {
      socket.emit(reply, { RESPONSECODE: 2, ERRCODE: 7, MSG: 'Your session has expired, please log in again' });
      return;
    }
    if (socket.data.member !== member.MATRIID) {
      if (socket.data.member) this.leave(socket);
      socket.data.member = member.MATRIID;
      this.connected.set(member.MATRIID, (this.connected.get(member.MATRIID) || 0) + 1);
      socket.join(member.MATRIID);
    }
    const answer = handler(member);
    if (answer) socket.emit(reply, answer);
    this.store.save();
  }

  between(a, b) {
    return this.data.messages.filter((m) => ((m.SENDERID === a && m.RECEIVERID === b) || (m.SENDERID === b && m.RECEIVERID === a))
      && !m.DELETEDBY.includes(a));
  }

  chatList(me) {
    const partners = new Set();
    for (const m of this.data.messages) {
      if (m.DELETEDBY.includes(me.MATRIID)) continue;
      if (m.SENDERID === me.MATRIID) partners.add(m.RECEIVERID);
      if (m.RECEIVERID === me.MATRIID) partners.add(m.SENDERID);
    }
    const records = [];
    this.data.messages.filter((m) => m.RECEIVERID === me.MATRIID).forEach((m) => { m.DELIVERED = true; });
    for (const id of partners) {
      const other = this.store.member(id);
      if (!other) continue;
      const messages = this.between(me.MATRIID, id);
      const last = messages[messages.length - 1];
      const row = this.api.row(other, me, this.api.base, {});
      // BLOCKED either way: the chat list opens no conversation that send() would refuse.
      records.push({
        ...row,
        BLOCKED: this.api.blocked(me.MATRIID, id) ? 1 : 0,
        MESSAGE: last.MSG, TimeStamp: last.TIME,
        UNREADCOUNT: messages.filter((m) => m.RECEIVERID === me.MATRIID && !m.READ).length,
      });
    }
    records.sort((a, b) => b.TimeStamp - a.TimeStamp);
    return { RESPONSECODE: 1, ERRCODE: 0, MSG: '', RECORDLIST: records };
  }

  deleteChat(me, p) {
    const other = String(p.RECEIVERID || '');
    const messages = this.between(me.MATRIID, other);
    if (messages.length === 0) {
      return { RESPONSECODE: 2, ERRCODE: 9, MSG: 'No such chat', FLAG: Number(p.FLAG) || 0, SENDERID: me.MATRIID, RECEIVERID: other };
    }
    // FLAG 1 deletes the whole conversation for this member; otherwise the one message of that time.
    const flag = Number(p.FLAG) || 0;
    const gone = flag === 1 ? messages : messages.filter((m) => String(m.TIME) === String(p.TimeStamp));
    gone.forEach((m) => m.DELETEDBY.push(me.MATRIID));
    return { RESPONSECODE: 1, ERRCODE: 0, MSG: 'Deleted', FLAG: flag, SENDERID: me.MATRIID, RECEIVERID: other };
  }

  send(me, p) {
    const other = this.store.member(p.RECEIVERID);
    const text = String(p.MESSAGE || '').trim();
    if (!other || other === me) return { RESPONSECODE: 2, ERRCODE: 9, MSG: 'No such member', RECEIVERID: p.RECEIVERID || '' };
    if (!text) return { RESPONSECODE: 2, ERRCODE: 1, MSG: 'Please write a message', RECEIVERID: other.MATRIID };
    if (this.api.blocked(me.MATRIID, other.MATRIID)) {
      return { RESPONSECODE: 2, ERRCODE: 13, MSG: 'You cannot chat with this member', RECEIVERID: other.MATRIID };
    }
    const message = { ID: this.data.nextMessage++, SENDERID: me.MATRIID, RECEIVERID: other.MATRIID, MSG: text,
      TIME: Date.now(), READ: false, DELIVERED: this.isConnected(other.MATRIID), DELETEDBY: [] };
    this.data.messages.push(message);
    const out = this.message(message);
    this.nsp.to(other.MATRIID).emit('NewMessage', { ...out, SENDERNAME: me.NAME });
    return { RESPONSECODE: 1, ERRCODE: 0, MSG: '', ...out };
  }

  history(me, p) {
    const other = String(p.RECEIVERID || '');
    const messages = this.between(me.MATRIID, other);
    messages.filter((m) => m.RECEIVERID === me.MATRIID).forEach((m) => { m.READ = true; m.DELIVERED = true; });
    return { RESPONSECODE: 1, ERRCODE: 0, MSG: '', RECEIVERID: other, MESSAGES: messages.map((m) => this.message(m)) };
  }

  message(m) {
    // STATUS as the chat window's rStatus: 1 sent, 2 delivered, 3 read.
    const status = m.READ ? 3 : m.DELIVERED ? 2 : 1;
    return { MSGID: m.ID, SENDERID: m.SENDERID, RECEIVERID: m.RECEIVERID, MESSAGE: m.MSG, TimeStamp: m.TIME, STATUS: status };
  }
}

module.exports = { Chat, NAMESPACE };
