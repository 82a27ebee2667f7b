// Stand-in for the app's servers, for tests and the start on this machine: the REST servers (api, node and image
// hosts, the partner web pages) and the socket.io chat server, in one process on 127.0.0.1:PORT.
// With -Dmelbera.server=http://127.0.0.1:PORT the app (ServerAddress) sends https://HOST/path here as /HOST/path;
// this server routes on the path after the host name. Data: DATA_DIR (data.json and photos/), a fresh temporary
// dir when unset. Usage: PORT=8090 DATA_DIR=/tmp/data node server.js   (or: node server.js 8090)
// Test-only endpoints (what a test does in place of a person outside the app): under /_test/, see TEST_ROUTES.
// Also a plain stand-in of Facebook's Graph API /me, which the login SDK asks after a sign-in (see GRAPH_ME).
const http = require('http');
const fs = require('fs');
const os = require('os');
const path = require('path');
const busboy = require('busboy');
const { Server } = require('socket.io');
const { Store } = require('./store');
const { Api } = require('./api');
const { Chat } = require('./chat');

const port = Number(process.env.PORT || process.argv[2] || 8090);
const dataDir = process.env.DATA_DIR || fs.mkdtempSync(path.join(os.tmpdir(), 'servers-stand-in-'));

const store = new Store(dataDir);
const chat = new Chat();
const api = new Api(store, chat);

// POST routes: path after the host name -> handler(params, query, match, file).
const ROUTES = [
  ['register/email-check', (p) => api.emailCheck(p)],
  ['register/account', (p) => api.register(p)],
  ['login', (p) => api.loginWithDet(p)],
  ['login/facebook', (p) => api.loginWithFB(p)],
  ['password/reset-request', (p) => api.resetRequest(p)],
  ['password/reset-code', (p) => api.resetCode(p)],
  ['password/reset', (p) => api.resetPassword(p)],
  ['options', () => api.dynamicValues()],
  ['logout', (p) => api.logout(p)],
  ['profile/update', (p) => api.updateProfile(p)],
  ['profile/fetch', (p) => api.fetchProfile(p, api.base)],
  ['residence/search', (p) => api.residences(p)],
  ['phone/verify', (p) => api.phoneVerify(p)],
  ['phone/resend', (p) => api.phoneResend(p)],
  ['phone/missed-call', (p) => api.missedCall(p)],
  ['photo/enlargephotodisplay.php', (p) => api.enlargePhoto(p, api.base)],
  ['photo/deletephoto.php', (p) => api.deletePhoto(p)],
  ['photo/mainphoto.php', (p) => api.setMainPhoto(p)],
  ['photo/addphoto.php', (p, q, m, file) => api.upload(p, file, false, api.base)],
  ['photo/selfiephoto.php', (p, q, m, file) => api.upload(p, file, true, api.base)],
  ['matches', (p) => api.matches(p, api.base)],
  ['matches/view', (p) => api.viewMatch(p)],
  [/^profile\/view-profile\/([^/]+)\/([^/]+)$/, (p, q, m) => api.viewProfile(p, m[1], m[2], api.base)],
  [/^communication\/like\/([^/]+)\/([^/]+)$/, (p, q, m) => api.mark('likes', p, m[1], m[2], p.LIKE, ['Liked', 'Like taken back'])],
  [/^communication\/skip\/([^/]+)\/([^/]+)$/, (p, q, m) => api.mark('skips', p, m[1], m[2], p.SKIPLIST, ['Skipped', 'Skip taken back'])],
  [/^communication\/blocked\/([^/]+)\/([^/]+)$/, (p, q, m) => api.mark('blocks', p, m[1], m[2], p.BLOCKED, ['Blocked', 'Unblocked'])],
  ['communication/report', (p) => api.report(p)],
  ['communication/super-chat', (p) => api.superChat(p)],
  [/^search\/(viewedyoulist|likedyoulist|ilikedlist|skipped|mutuallike|onlinemembers)\/([^/]+)$/,
    (p, q, m) => api.profileList(p, m[1], m[2], api.base)],
  ['feedback', (p) => api.feedback(p)],
  ['profile/delete', (p) => api.deleteProfile(p)],
  ['settings/language', (p) => api.language(p)],
  ['settings/rating', (p) => api.rating(p)],
  ['safety/report', (p, q) => api.safetyReport(p, q)],
  ['membership/auto-renewal', (p) => api.membershipSettings(p)],
  ['membership/details', (p) => api.membershipDetails(p)],
  ['membership/cancel-details', (p) => api.cancelDetails(p)],
  ['membership/cancel-request', (p) => api.cancelRequest(p)],
  ['packages', (p) => api.packageDetails(p)],
  ['payment/visit', (p) => api.paymentVisit(p)],
  ['payment/card', (p) => api.pay(p, 'card')],
  ['payment/paypal', (p) => api.pay(p, 'paypal')],
];

const last = (items, test) => items.filter(test).slice(-1)[0] || null;

// Test-only: POST /_test/premium {MATRIID, PACKAGEID?} makes an account premium (no payment exists here);
// GET /_test/sms?to=+11555000010 and GET /_test/email?to=a@b.example read the last code sent to a phone or inbox;
// POST /_test/missed-call {from: "+11555000010"} records a missed call from that number;
// POST /_test/liveness {MATRIID, FLAG} sets the LIVENESSFLAG the account's sign-in answers (0 when unset);
// POST /_test/facebook {access_token, id, name, email} is a person signed in to Facebook with that token.
const facebook = {};
const TEST_ROUTES = {
  'POST facebook': (q) => { facebook[q.access_token] = { id: q.id, name: q.name, email: q.email }; return { ok: true }; },
  'POST premium': (q) => api.makePremium(q),
  'GET sms': (q) => ({ message: last(store.data.outbox.sms, (m) => m.to === q.to) }),
  'GET email': (q) => ({ message: last(store.data.outbox.email, (m) => m.to.toLowerCase() === String(q.to || '').toLowerCase()) }),
  'POST missed-call': (q) => {
    store.data.missedCalls.push({ from: q.from, time: Date.now() });
    return { ok: true };
  },
  'POST liveness': (q) => {
    const member = store.member(q.MATRIID);
    if (member) member.liveness = Number(q.FLAG);
    return { ok: Boolean(member) };
  },
};

const PAGES = {
  'mmterms.php': ['Terms of use', 'These are the terms of use of the service.'],
  'privacy.php': ['Privacy policy', 'This is how the service keeps your data.'],
  'paymentterms.php': ['Payment terms', 'Payments renew until you turn auto-renewal off.'],
};

function send(res, status, type, body) {
  res.writeHead(status, { 'Content-Type': type });
  res.end(body);
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const type = req.headers['content-type'] || '';
    if (type.startsWith('multipart/form-data')) {
      const fields = {};
      let file = null;
      const bb = busboy({ headers: req.headers });
      bb.on('field', (name, value) => { fields[name] = value; });
      bb.on('file', (name, stream, info) => {
        const parts = [];
        stream.on('data', (d) => parts.push(d));
        stream.on('end', () => { file = { field: name, name: info.filename, data: Buffer.concat(parts) }; });
      });
      bb.on('close', () => resolve({ fields, file }));
      bb.on('error', reject);
      req.pipe(bb);
      return;
    }
    const parts = [];
    req.on('data', (d) => parts.push(d));
    req.on('end', () => {
      const text = Buffer.concat(parts).toString('utf8');
      const fields = type.includes('application/json') && text ? JSON.parse(text)
        : Object.fromEntries(new URLSearchParams(text));
      resolve({ fields, file: null });
    });
    req.on('error', reject);
  });
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://localhost');
  const query = Object.fromEntries(url.searchParams);
  const segments = url.pathname.split('/').filter((s) => s !== '');
  const host = segments.shift() || '';
  const rest = segments.join('/');

  if (host === '_test') {
    const body = req.method === 'POST' ? (await readBody(req)).fields : {};
    const route = TEST_ROUTES[`${req.method} ${rest}`];
    if (!route) return send(res, 404, 'application/json', '{}');
    const answer = route({ ...query, ...body });
    store.save();
    return send(res, 200, 'application/json', JSON.stringify(answer));
  }

  if (req.method === 'GET') {
    const photo = rest.match(/^photo\/files\/([A-Za-z0-9_.-]+)$/);
    if (photo) {
      const file = path.join(store.photoDir, photo[1]);
      if (!fs.existsSync(file)) return send(res, 404, 'text/plain', 'not found');
      const type = { '.png': 'image/png', '.webp': 'image/webp' }[path.extname(file).toLowerCase()] || 'image/jpeg';
      return send(res, 200, type, fs.readFileSync(file));
    }
    if (PAGES[rest]) {
      const [title, text] = PAGES[rest];
      return send(res, 200, 'text/html; charset=utf-8',
        `<!DOCTYPE html><html><head><title>${title}</title></head><body><h1>${title}</h1><p>${text}</p></body></html>`);
    }
    if (rest === '' && host === 'health') return send(res, 200, 'text/plain', 'ok');
    // GRAPH_ME: GET graph.HOST/vX.Y/me?access_token=..&fields=.. answers the fields asked of the token's person.
    const person = host.startsWith('graph.') && /^v[\d.]+\/me$/.test(rest) && facebook[query.access_token];
    if (person) {
      return send(res, 200, 'application/json', JSON.stringify(Object.fromEntries(
        String(query.fields || 'id,name').split(',').filter((f) => f in person).map((f) => [f, person[f]]))));
    }
    return send(res, 404, 'text/plain', 'not found');
  }

  if (req.method !== 'POST') return send(res, 405, 'text/plain', 'method not allowed');
  const route = ROUTES.find(([pattern]) => (typeof pattern === 'string' ? pattern === rest : pattern.test(rest)));
  if (!route) return send(res, 404, 'application/json', JSON.stringify({ RESPONSECODE: 2, ERRCODE: 404, MSG: 'Not found' }));
  const { fields, file } = await readBody(req);
  const match = typeof route[0] === 'string' ? null : rest.match(route[0]);
  api.base = `http://${req.headers.host}`;
  const answer = route[1](fields, query, match, file);
  store.save();
  return send(res, 200, 'application/json; charset=utf-8', JSON.stringify(answer));
}

const server = http.createServer((req, res) => {
  handle(req, res).catch((e) => {
    console.error(e);
    send(res, 500, 'application/json', JSON.stringify({ RESPONSECODE: 2, ERRCODE: 500, MSG: 'Server error' }));
  });
});

const io = new Server(server);
chat.attach(io, store, api);

server.listen(port, '127.0.0.1', () => {
  console.log(`servers stand-in on http://127.0.0.1:${port} (data ${dataDir})`);
});
