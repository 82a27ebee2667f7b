// Option lists of the stand-in server (GET_DYNAMIC_ARRAY_VALUES) and the places for the residence search.
// Plain generated labels; ids are the numbers the profile fields store.

function numbered(labels) {
  return labels.map((label, i) => [String(i + 1), label]);
}

// Heights 1..49: 4ft 0in (122 cm) up to 8ft 0in, one inch apart (the partner preference height bar runs 4 to 8 ft).
const HEIGHT = [];
for (let i = 0; i < 49; i++) {
  const inches = 48 + i;
  HEIGHT.push([String(i + 1), `${Math.floor(inches / 12)}ft ${inches % 12}in - ${Math.round(inches * 2.54)}cm`]);
}

// Countries with their phone codes, states and cities (residence search).
const PLACES = [
  { id: '1', name: 'Country One', code: '+11', digits: [8, 10], states: [
    { id: '11', name: 'State One A', cities: [['111', 'City Alpha'], ['112', 'City Beta']] },
    { id: '12', name: 'State One B', cities: [['121', 'City Gamma'], ['122', 'City Delta']] }] },
  { id: '2', name: 'Country Two', code: '+22', digits: [9, 10], states: [
    { id: '21', name: 'State Two A', cities: [['211', 'City Epsilon'], ['212', 'City Zeta']] },
    { id: '22', name: 'State Two B', cities: [['221', 'City Eta'], ['222', 'City Theta']] }] },
  { id: '3', name: 'Country Three', code: '+33', digits: [9, 9], states: [
    { id: '31', name: 'State Three A', cities: [['311', 'City Iota'], ['312', 'City Kappa']] }] },
  { id: '4', name: 'Country Four', code: '+44', digits: [10, 10], states: [
    { id: '41', name: 'State Four A', cities: [['411', 'City Lambda'], ['412', 'City Mu']] }] },
];

const COUNTRY = PLACES.map((c) => [c.id, c.name]);

// Every city as a residence: DOCID is "country-state-city" ids.
const RESIDENCES = [];
for (const c of PLACES) {
  for (const s of c.states) {
    for (const [cityId, cityName] of s.cities) {
      RESIDENCES.push({ DOCID: `${c.id}-${s.id}-${cityId}`, CITYNAME: cityName, STATENAME: s.name, COUNTRYNAME: c.name,
        COUNTRYID: c.id, STATEID: s.id, CITYID: cityId });
    }
  }
}

const OCCUPATION = numbered(Array.from({ length: 31 }, (_, i) => `Profession ${i + 1}`).concat(['Other profession']));

const LISTS = {
  DOMAININFO: [['1', 'support@service.example'], ['2', '+10000000000']],
  HEIGHT,
  ETHNICITY: numbered(Array.from({ length: 9 }, (_, i) => `Ethnicity ${i + 1}`).concat(['Other ethnicity'])),
  DRINKINGHABITS: numbered(['Drinks', 'Does not drink', 'Drinks occasionally', 'Drinks socially']),
  SMOKINGHABITS: numbered(['Smokes', 'Does not smoke', 'Smokes occasionally']),
  DEFAULTCITYLIST: RESIDENCES.map((r) => [r.DOCID, `${r.CITYNAME}, ${r.STATENAME}, ${r.COUNTRYNAME}`]),
  EATINGHABITS: numbered(['Eats halal', 'Does not eat halal']),
  MARITALSTATUS: numbered(['Never married', 'Divorced', 'Widowed', 'Separated']),
  OCCUPATION,
  EMPLOYMENTSTATUS: numbered(['Employed', 'Self employed', 'Student', 'Not working']),
  RESIDENTSTATUS: numbered(['Citizen', 'Permanent resident', 'Work permit', 'Student visa', 'Other']),
  EDUCATION: numbered(Array.from({ length: 9 }, (_, i) => `Education ${i + 1}`).concat(['Other education'])),
  RELIGIONSECT: numbered(Array.from({ length: 8 }, (_, i) => `Sect ${i + 1}`).concat(['Other sect'])),
  SECT: numbered(Array.from({ length: 8 }, (_, i) => `Sect ${i + 1}`).concat(['Other sect'])),
  DELETEREASONS: numbered(['Found a match here', 'Found a match elsewhere', 'Taking a break', 'Other reason']),
  POLYGAMY: numbered(['Yes', 'No', 'Maybe']),
  CURRENCY: [['1', 'USD'], ['2', 'EUR'], ['3', 'GBP']],
  NATIONALITY: COUNTRY,
  PHONEPINCODE: PLACES.map((c) => [c.id, c.code]),
  COUNTRY,
  PINCODECOUNTRY: PLACES.map((c) => [c.id, `${c.name} (${c.code})`]),
  PRACTICEOFRELIGION: numbered(['Very religious', 'Religious', 'Somewhat religious', 'Not religious']),
  PRAYERFREQUENCY: numbered(['Prays every day', 'Prays sometimes', 'Prays on Fridays', 'Prays on holidays', 'Prays rarely',
    'Never prays', 'Usually prays']),
  WILLINGTOMOVEABROAD: numbered(['Willing to move abroad', 'May move abroad', 'Not willing to move abroad']),
  WANTTOGETMARRIED: numbered(['As soon as possible', 'In one or two years', 'In three or four years', 'In more than four years']),
  ABUSE: numbered(['Fake profile', 'Rude behaviour', 'Asks for money', 'Inappropriate photos', 'Other']),
  RESIDENCYSTATUS: numbered(['Citizen', 'Permanent resident', 'Work permit', 'Student visa', 'Other']),
  WEIGHT: numbered(Array.from({ length: 20 }, (_, i) => `${40 + i * 5} kg`)),
  PHYSICALSTATUS: numbered(['Normal', 'Physically challenged']),
  FACIALHAIR: numbered(['Clean shaven', 'Beard', 'Moustache']),
  FAMILYVALUES: numbered(['Traditional', 'Moderate', 'Liberal']),
  NOOFCHILDREN: numbered(['None', 'One', 'Two', 'Three or more']),
  SPOKENLANGUAGES: numbered(['English', 'Arabic', 'French', 'Urdu', 'Other']),
  READQURAN: numbered(['Daily', 'Sometimes', 'Rarely', 'Never']),
  BODYTYPE: numbered(['Slim', 'Average', 'Athletic', 'Heavy']),
  WILLINGTORELOCATE: numbered(['Yes', 'No', 'Maybe']),
  LIVINGSITUATION: numbered(['Alone', 'With family', 'With friends']),
  HOBBIES: numbered(['Reading', 'Travel', 'Sports', 'Cooking', 'Music']),
  BORNREVERTED: numbered(['Born', 'Reverted']),
  ANNUALINCOME: numbered(['Up to 10,000', '10,000 - 30,000', '30,000 - 60,000', '60,000 - 100,000', 'Above 100,000']),
  NIQAB: numbered(['Wears niqab', 'Does not wear niqab']),
  HIJAB: numbered(['Wears hijab', 'Does not wear hijab']),
  LANGUAGELIST: [['en', 'English'], ['ar', 'Arabic'], ['fr', 'French']],
};

function label(list, id) {
  const found = (LISTS[list] || []).find(([key]) => key === String(id));
  return found ? found[1] : '';
}

function has(list, id) {
  return (LISTS[list] || []).some(([key]) => key === String(id));
}

function findResidence(docId) {
  return RESIDENCES.find((r) => r.DOCID === docId);
}

function searchResidences(q) {
  const text = String(q || '').trim().toLowerCase();
  if (!text) return RESIDENCES.slice(0, 10);
  return RESIDENCES.filter((r) => `${r.CITYNAME} ${r.STATENAME} ${r.COUNTRYNAME}`.toLowerCase().includes(text));
}

module.exports = { LISTS, PLACES, RESIDENCES, label, has, findResidence, searchResidences };
